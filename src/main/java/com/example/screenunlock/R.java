package com.example.screenunlock;

public final class R {
    public static final class anim {
        public static final int push_up_in=0x7f040000;
        public static final int push_up_out=0x7f040001;
    }
    public static final class attr {
        /** 是否截获View在刷新时移动事件
        横向RefreshListView设置为false
        纵向RefreshListView设置为true(默认)
         */
        public static final int interceptAllMoveEvents=0x7f010000;
    }
    public static final class color {
        public static final int tab_bg_check_nor=0x7f050000;
        public static final int tab_bg_checked=0x7f050001;
        public static final int tab_bg_selector=0x7f050003;
        public static final int tab_line_color=0x7f050002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int back_btn_icon=0x7f020001;
        public static final int banner123=0x7f020002;
        public static final int bg2=0x7f020003;
        public static final int bg9=0x7f020004;
        public static final int btn_bg=0x7f020005;
        public static final int btn_bg_click=0x7f020006;
        public static final int btn_bg_left_back_selector=0x7f020007;
        public static final int btn_bg_selector=0x7f020008;
        public static final int btnmbg=0x7f020009;
        public static final int circle=0x7f02000a;
        public static final int circle2=0x7f02000b;
        public static final int content_bg=0x7f02000c;
        public static final int down=0x7f02000d;
        public static final int down2=0x7f02000e;
        public static final int downloadpicex=0x7f02000f;
        public static final int editnull=0x7f020010;
        public static final int erweima=0x7f020011;
        public static final int fav=0x7f020012;
        public static final int fw_bg=0x7f020013;
        public static final int head_back=0x7f020014;
        public static final int hleft1=0x7f020015;
        public static final int hleft2=0x7f020016;
        public static final int hleft3=0x7f020017;
        public static final int hppoint=0x7f020018;
        public static final int hppwd=0x7f020019;
        public static final int ic_launcher=0x7f02001a;
        public static final int icon_key=0x7f02001b;
        public static final int icon_key2=0x7f02001c;
        public static final int icon_w4g=0x7f02001d;
        public static final int iconbmp=0x7f02001e;
        public static final int iconbmp_small=0x7f02001f;
        public static final int image_download=0x7f020020;
        public static final int image_download2=0x7f020021;
        public static final int image_other=0x7f020022;
        public static final int image_unlock=0x7f020023;
        public static final int in=0x7f020024;
        public static final int in2=0x7f020025;
        public static final int inbtn=0x7f020026;
        public static final int inbtn2=0x7f020027;
        public static final int installl_btn_bg=0x7f020028;
        public static final int item_wfw_icon1=0x7f020029;
        public static final int item_wfw_icon2=0x7f02002a;
        public static final int j=0x7f02002b;
        public static final int left=0x7f02002c;
        public static final int leftpaneflag_off=0x7f02002d;
        public static final int leftpaneflag_on=0x7f02002e;
        public static final int line=0x7f02002f;
        public static final int live_edit_bg=0x7f020030;
        public static final int ljlq=0x7f020031;
        public static final int login_bg=0x7f020032;
        public static final int look=0x7f020033;
        public static final int look2=0x7f020034;
        public static final int lookpicex=0x7f020035;
        public static final int m2=0x7f020036;
        public static final int m3=0x7f020037;
        public static final int maker=0x7f020038;
        public static final int menu_btn_all=0x7f020039;
        public static final int menu_btn_all_d=0x7f02003a;
        public static final int navi_map_gps_locked=0x7f02003b;
        public static final int pic_hyqd=0x7f02003c;
        public static final int pic_jrsy=0x7f02003d;
        public static final int pic_wdd=0x7f02003e;
        public static final int pic_wdrw=0x7f02003f;
        public static final int pic_yqhy=0x7f020040;
        public static final int pic_yue=0x7f020041;
        public static final int progress_horizontal=0x7f020042;
        public static final int progress_medium_holo=0x7f020043;
        public static final int progressbar=0x7f020044;
        public static final int qd_bg=0x7f020045;
        public static final int quanquan=0x7f020046;
        public static final int radio_nor=0x7f020047;
        public static final int radio_sel=0x7f020048;
        public static final int radiobutton_selector=0x7f020049;
        public static final int redbk=0x7f02004a;
        public static final int regsign1=0x7f02004b;
        public static final int regsign2=0x7f02004c;
        public static final int regsign3=0x7f02004d;
        public static final int right=0x7f02004e;
        public static final int rtbg=0x7f02004f;
        public static final int rtbgbl=0x7f020050;
        public static final int rw_bg=0x7f020051;
        public static final int sanjiaoxiao2=0x7f020052;
        public static final int search_bg=0x7f020053;
        public static final int search_btn=0x7f020054;
        public static final int setbtn=0x7f020055;
        public static final int setbtn2=0x7f020056;
        public static final int share_duanxin=0x7f020057;
        public static final int share_ewm=0x7f020058;
        public static final int share_pengyouquan=0x7f020059;
        public static final int share_qq_pic=0x7f02005a;
        public static final int share_qzone_pic=0x7f02005b;
        public static final int share_weixinhaoyou=0x7f02005c;
        public static final int spinner_48_inner_holo=0x7f02005d;
        public static final int spinner_48_outer_holo=0x7f02005e;
        public static final int sub=0x7f02005f;
        public static final int sy_bg=0x7f020060;
        public static final int t_dzq_g=0x7f020061;
        public static final int t_dzq_r=0x7f020062;
        public static final int t_gmls_g=0x7f020063;
        public static final int t_gmls_r=0x7f020064;
        public static final int t_huafei_g=0x7f020065;
        public static final int t_huafei_r=0x7f020066;
        public static final int t_liuliang_g=0x7f020067;
        public static final int t_liuliang_r=0x7f020068;
        public static final int tab1=0x7f020069;
        public static final int tab1_bg_selector=0x7f02006a;
        public static final int tab1_c=0x7f02006b;
        public static final int timeset_bg=0x7f02006c;
        public static final int timeset_off=0x7f02006d;
        public static final int timeset_on=0x7f02006e;
        public static final int timesetnpic=0x7f02006f;
        public static final int timesetnpic2=0x7f020070;
        public static final int tjbg=0x7f020071;
        public static final int unfav=0x7f020072;
        public static final int welcome=0x7f020073;
        public static final int welcome2=0x7f020074;
        public static final int wfw_btn_style=0x7f020075;
        public static final int wfw_yuyue=0x7f020076;
        public static final int wheel_bg=0x7f020077;
        public static final int wheel_val=0x7f020078;
        public static final int x1=0x7f020079;
        public static final int x11=0x7f02007a;
        public static final int x2=0x7f02007b;
        public static final int x21=0x7f02007c;
        public static final int x3=0x7f02007d;
        public static final int x31=0x7f02007e;
        public static final int xlistview_arrow=0x7f02007f;
        public static final int ye_bg=0x7f020080;
        public static final int yindao_01=0x7f020081;
        public static final int yindao_02pg=0x7f020082;
        public static final int yindao_03pg=0x7f020083;
        public static final int yq_bg=0x7f020084;
        public static final int yueyue_yyt=0x7f020085;
        public static final int yuyue_time=0x7f020086;
        public static final int yyt_bg=0x7f020087;
    }
    public static final class id {
        public static final int Btn_yuyue3=0x7f0a00a2;
        public static final int LinearLayout1=0x7f0a0016;
        public static final int LinearLayout_gywhs=0x7f0a004e;
        public static final int LinearLayout_jcgx=0x7f0a004b;
        public static final int LinearLayout_spmm=0x7f0a0041;
        public static final int LinearLayout_spsj=0x7f0a0040;
        public static final int LinearLayout_sybz=0x7f0a0049;
        public static final int LinearLayout_tcdl=0x7f0a0050;
        public static final int LinearLayout_wdzh=0x7f0a003f;
        public static final int Lock_bk=0x7f0a0101;
        public static final int Lock_pass=0x7f0a0102;
        public static final int Lv=0x7f0a00ab;
        public static final int Ok_SaveBtn=0x7f0a0025;
        public static final int RelativeLayout=0x7f0a00c9;
        public static final int RelativeLayout1=0x7f0a0063;
        public static final int RelativeLayout2=0x7f0a0089;
        public static final int RelativeLayout3=0x7f0a008d;
        public static final int RelativeLayout_Pass=0x7f0a0065;
        public static final int RelativeLayout_qdts=0x7f0a0043;
        public static final int RelativeLayout_qlazb=0x7f0a0047;
        public static final int RelativeLayout_sjlms=0x7f0a0045;
        public static final int RelativeLayout_sr=0x7f0a0056;
        public static final int RelativeLayout_xb=0x7f0a0054;
        public static final int RelativeLayout_xgmm=0x7f0a0058;
        public static final int RelativeLayout_zh=0x7f0a0052;
        public static final int RelativeLayoutdqkyye=0x7f0a00b4;
        public static final int RelativeLayouthyqd=0x7f0a00c2;
        public static final int RelativeLayoutjjhdsy=0x7f0a00bb;
        public static final int RelativeLayoutjrsy=0x7f0a00b7;
        public static final int RelativeLayoutwdd=0x7f0a00c5;
        public static final int RelativeLayoutyqhy=0x7f0a00bf;
        public static final int RotateImageView=0x7f0a00b3;
        public static final int Rut_dx=0x7f0a00d6;
        public static final int Rut_ewm=0x7f0a00d9;
        public static final int Rut_pyq=0x7f0a00d4;
        public static final int Rut_qq=0x7f0a00d1;
        public static final int Rut_wx=0x7f0a00ce;
        public static final int TextView01=0x7f0a00be;
        public static final int TextView02=0x7f0a00b5;
        public static final int action_settings=0x7f0a0124;
        public static final int appScreenGv=0x7f0a0012;
        public static final int app_appDes=0x7f0a0011;
        public static final int app_downlyt=0x7f0a000b;
        public static final int app_installTv=0x7f0a0013;
        public static final int app_taskDes=0x7f0a0010;
        public static final int baiduBanner=0x7f0a00b0;
        public static final int bt_onchange=0x7f0a0032;
        public static final int button1=0x7f0a007a;
        public static final int button2=0x7f0a007e;
        public static final int button_baocun=0x7f0a0091;
        public static final int button_cancel=0x7f0a00cc;
        public static final int button_gg=0x7f0a0060;
        public static final int button_gzsj=0x7f0a008c;
        public static final int button_jia=0x7f0a0072;
        public static final int button_jian=0x7f0a0074;
        public static final int button_ok=0x7f0a00cb;
        public static final int button_onchange=0x7f0a001b;
        public static final int button_qdts=0x7f0a0044;
        public static final int button_qlazb=0x7f0a0048;
        public static final int button_qt=0x7f0a0088;
        public static final int button_quedinggoumai=0x7f0a0077;
        public static final int button_quxiao=0x7f0a0092;
        public static final int button_red=0x7f0a005b;
        public static final int button_setlockpass=0x7f0a0064;
        public static final int button_sllsz=0x7f0a0046;
        public static final int button_xxsj=0x7f0a0090;
        public static final int button_yyls=0x7f0a009d;
        public static final int editText1=0x7f0a0073;
        public static final int editText_pass_1=0x7f0a0019;
        public static final int editText_pass_2=0x7f0a001a;
        public static final int editText_pass_yuan=0x7f0a0018;
        public static final int editText_phone=0x7f0a0076;
        public static final int editText_search=0x7f0a009b;
        public static final int et_lockpass=0x7f0a0031;
        public static final int ewm_img=0x7f0a00c8;
        public static final int find_btn_get_generate_code=0x7f0a0021;
        public static final int find_next_SaveBtn=0x7f0a0022;
        public static final int find_passwordYzm=0x7f0a0020;
        public static final int find_phoneNumberEt=0x7f0a001f;
        public static final int homeLyt=0x7f0a0033;
        public static final int id_appIconIv=0x7f0a000c;
        public static final int id_appMemTv=0x7f0a000f;
        public static final int id_appNameTv=0x7f0a000d;
        public static final int id_appPriceTv=0x7f0a000e;
        public static final int id_downLoad=0x7f0a010a;
        public static final int id_downLoad_image=0x7f0a010c;
        public static final int id_downLoad_l=0x7f0a010b;
        public static final int id_downLoad_line=0x7f0a010e;
        public static final int id_downLoad_text=0x7f0a010d;
        public static final int id_dzqLyt=0x7f0a00a8;
        public static final int id_findPasswordTv=0x7f0a0037;
        public static final int id_gmlsLyt=0x7f0a00a9;
        public static final int id_hfLyt=0x7f0a00a6;
        public static final int id_iconTv=0x7f0a00df;
        public static final int id_kgLyt=0x7f0a00ad;
        public static final int id_llLyt=0x7f0a00a7;
        public static final int id_loginBtn=0x7f0a0036;
        public static final int id_main_mrlt_relativelayout=0x7f0a0103;
        public static final int id_myGv=0x7f0a00af;
        public static final int id_myList=0x7f0a00f1;
        public static final int id_myLv=0x7f0a00f0;
        public static final int id_myTj=0x7f0a00f8;
        public static final int id_mytitle=0x7f0a000a;
        public static final int id_other=0x7f0a0105;
        public static final int id_other_image=0x7f0a0107;
        public static final int id_other_l=0x7f0a0106;
        public static final int id_other_line=0x7f0a0109;
        public static final int id_other_text=0x7f0a0108;
        public static final int id_passLyt=0x7f0a00fa;
        public static final int id_passwordEdt=0x7f0a00f9;
        public static final int id_priceTv=0x7f0a00de;
        public static final int id_progressTv=0x7f0a0015;
        public static final int id_registTv=0x7f0a0038;
        public static final int id_scLyt=0x7f0a00ae;
        public static final int id_tjLyt=0x7f0a00ac;
        public static final int id_unLock=0x7f0a010f;
        public static final int id_unLock_image=0x7f0a0111;
        public static final int id_unLock_l=0x7f0a0110;
        public static final int id_unLock_line=0x7f0a0113;
        public static final int id_unLock_text=0x7f0a0112;
        public static final int imageView1=0x7f0a0026;
        public static final int imageView10=0x7f0a00c6;
        public static final int imageView11=0x7f0a00c7;
        public static final int imageView12=0x7f0a00c0;
        public static final int imageView2=0x7f0a00b6;
        public static final int imageView3=0x7f0a00b8;
        public static final int imageView4=0x7f0a00b9;
        public static final int imageView5=0x7f0a00bc;
        public static final int imageView6=0x7f0a00bd;
        public static final int imageView7=0x7f0a00c4;
        public static final int imageView8=0x7f0a00c3;
        public static final int imageView9=0x7f0a00c1;
        public static final int imageView_dx=0x7f0a00d7;
        public static final int imageView_ewm=0x7f0a00da;
        public static final int imageView_icon=0x7f0a00e6;
        public static final int imageView_pic=0x7f0a009f;
        public static final int imageView_pyq=0x7f0a00d5;
        public static final int imageView_qq=0x7f0a00d2;
        public static final int imageView_wx=0x7f0a00cf;
        public static final int img=0x7f0a00e3;
        public static final int include=0x7f0a0093;
        public static final int include1=0x7f0a009e;
        public static final int item_appIconIv=0x7f0a00e0;
        public static final int item_appNameTv=0x7f0a00e1;
        public static final int item_appStateIv=0x7f0a00e2;
        public static final int item_photo_iv=0x7f0a00dc;
        public static final int item_photo_iv_bg=0x7f0a00dd;
        public static final int listView_Business=0x7f0a009c;
        public static final int listView_booking=0x7f0a005a;
        public static final int listView_hd=0x7f0a00a5;
        public static final int listView_wdrw=0x7f0a0094;
        public static final int ll_shurudianhuahao=0x7f0a0075;
        public static final int lllred=0x7f0a004d;
        public static final int login_password=0x7f0a0035;
        public static final int login_phoneNumber=0x7f0a0034;
        public static final int look_webView=0x7f0a0039;
        public static final int map_View=0x7f0a00a4;
        public static final int month=0x7f0a001d;
        public static final int next_SaveBtn=0x7f0a0061;
        public static final int pass1=0x7f0a00fb;
        public static final int pass2=0x7f0a00fc;
        public static final int pass3=0x7f0a00fd;
        public static final int pass4=0x7f0a00fe;
        public static final int pass5=0x7f0a00ff;
        public static final int pass6=0x7f0a0100;
        public static final int progress=0x7f0a0115;
        public static final int progressBar=0x7f0a0014;
        public static final int radioGroup=0x7f0a003a;
        public static final int radio_whd=0x7f0a003e;
        public static final int radio_whh=0x7f0a003d;
        public static final int radio_whz=0x7f0a003c;
        public static final int radio_wyh=0x7f0a003b;
        public static final int refresh_head_tv=0x7f0a0114;
        public static final int refresh_hint=0x7f0a0116;
        public static final int refresh_root=0x7f0a00b1;
        public static final int refresh_time=0x7f0a0118;
        public static final int refresh_time_layout=0x7f0a0117;
        public static final int regist_Pass1Et=0x7f0a0023;
        public static final int regist_Pass2Et=0x7f0a0024;
        public static final int regist_YqmEt=0x7f0a0062;
        public static final int regist_btn_get_generate_code=0x7f0a005e;
        public static final int regist_dateSaveBtn=0x7f0a001e;
        public static final int regist_genderSaveBtn=0x7f0a0069;
        public static final int regist_passwordYzm=0x7f0a005d;
        public static final int regist_phoneNumberEt=0x7f0a005c;
        public static final int relativeLayout1=0x7f0a00e4;
        public static final int rl_lockPass=0x7f0a002f;
        public static final int scrollView=0x7f0a00b2;
        public static final int scrollView1=0x7f0a0000;
        public static final int sex_rb_f=0x7f0a0068;
        public static final int sex_rb_m=0x7f0a0067;
        public static final int sex_rg=0x7f0a0066;
        public static final int slider_icon=0x7f0a0104;
        public static final int spinner1=0x7f0a009a;
        public static final int switchLayoutID=0x7f0a011a;
        public static final int textView=0x7f0a0017;
        public static final int textView1=0x7f0a0001;
        public static final int textView11=0x7f0a004a;
        public static final int textView14=0x7f0a004c;
        public static final int textView15=0x7f0a004f;
        public static final int textView16=0x7f0a0051;
        public static final int textView2=0x7f0a0002;
        public static final int textView3=0x7f0a0003;
        public static final int textView4=0x7f0a0004;
        public static final int textView5=0x7f0a0005;
        public static final int textView6=0x7f0a0006;
        public static final int textView7=0x7f0a0007;
        public static final int textView8=0x7f0a0008;
        public static final int textView9=0x7f0a0009;
        public static final int textViewGZSJ=0x7f0a008a;
        public static final int textViewGZSJstr=0x7f0a008b;
        public static final int textViewQT=0x7f0a0086;
        public static final int textViewQTstr=0x7f0a0087;
        public static final int textViewXXSJ=0x7f0a008e;
        public static final int textViewXXSJstr=0x7f0a008f;
        public static final int textView_Money=0x7f0a00e7;
        public static final int textView_QQ=0x7f0a00d3;
        public static final int textView_Str=0x7f0a007b;
        public static final int textView_Str2=0x7f0a007d;
        public static final int textView_Str3=0x7f0a007f;
        public static final int textView_Str4=0x7f0a0081;
        public static final int textView_Str5=0x7f0a0083;
        public static final int textView_Wx=0x7f0a00d0;
        public static final int textView_appname=0x7f0a00ee;
        public static final int textView_callid=0x7f0a00eb;
        public static final int textView_dMoney=0x7f0a00e9;
        public static final int textView_dizhi=0x7f0a00a3;
        public static final int textView_dqkyye=0x7f0a0079;
        public static final int textView_dx=0x7f0a00d8;
        public static final int textView_ewm=0x7f0a00db;
        public static final int textView_heji=0x7f0a0071;
        public static final int textView_hongbao=0x7f0a002e;
        public static final int textView_id=0x7f0a0096;
        public static final int textView_info=0x7f0a0027;
        public static final int textView_info2=0x7f0a0028;
        public static final int textView_info3=0x7f0a0029;
        public static final int textView_info_hd=0x7f0a00ea;
        public static final int textView_jiage=0x7f0a006b;
        public static final int textView_jjhdsy=0x7f0a007c;
        public static final int textView_jrsy=0x7f0a00ba;
        public static final int textView_kucun=0x7f0a006d;
        public static final int textView_ljyqsy=0x7f0a0084;
        public static final int textView_ljzsy=0x7f0a0080;
        public static final int textView_ljzzc=0x7f0a0082;
        public static final int textView_miaoshu=0x7f0a00a1;
        public static final int textView_mm=0x7f0a0042;
        public static final int textView_n_kucun=0x7f0a006e;
        public static final int textView_n_shoujia=0x7f0a006f;
        public static final int textView_n_yishou=0x7f0a0070;
        public static final int textView_name=0x7f0a006a;
        public static final int textView_num=0x7f0a00e8;
        public static final int textView_price=0x7f0a00e5;
        public static final int textView_qita=0x7f0a00a0;
        public static final int textView_spInfo=0x7f0a0078;
        public static final int textView_sr=0x7f0a0057;
        public static final int textView_time=0x7f0a0095;
        public static final int textView_title=0x7f0a00ca;
        public static final int textView_wxts=0x7f0a0098;
        public static final int textView_wxts_info=0x7f0a0099;
        public static final int textView_xb=0x7f0a0055;
        public static final int textView_yaoqing=0x7f0a002c;
        public static final int textView_yishou=0x7f0a006c;
        public static final int textView_youhua=0x7f0a002b;
        public static final int textView_yycg=0x7f0a0097;
        public static final int textView_yyt=0x7f0a00ed;
        public static final int textView_zh=0x7f0a0053;
        public static final int textView_zuohua=0x7f0a002a;
        public static final int textViewcallid=0x7f0a00ec;
        public static final int textViewhb=0x7f0a002d;
        public static final int textViewstate=0x7f0a00ef;
        public static final int textViewx_xieyi=0x7f0a005f;
        public static final int title_center=0x7f0a00f2;
        public static final int title_left=0x7f0a00f3;
        public static final int title_left_pic=0x7f0a00f4;
        public static final int title_left_tj=0x7f0a00f5;
        public static final int title_right=0x7f0a00f6;
        public static final int title_right2=0x7f0a00f7;
        public static final int tv_spmm=0x7f0a0030;
        public static final int updatauser_SaveBtn=0x7f0a0059;
        public static final int update_progress=0x7f0a0119;
        public static final int waiting_pb=0x7f0a00cd;
        public static final int webView1=0x7f0a0085;
        public static final int whz_viewPager=0x7f0a00aa;
        public static final int xlistview_footer_content=0x7f0a011b;
        public static final int xlistview_footer_hint_textview=0x7f0a011d;
        public static final int xlistview_footer_progressbar=0x7f0a011c;
        public static final int xlistview_header_arrow=0x7f0a0122;
        public static final int xlistview_header_content=0x7f0a011e;
        public static final int xlistview_header_hint_textview=0x7f0a0120;
        public static final int xlistview_header_progressbar=0x7f0a0123;
        public static final int xlistview_header_text=0x7f0a011f;
        public static final int xlistview_header_time=0x7f0a0121;
        public static final int year=0x7f0a001c;
    }
    public static final class layout {
        public static final int activity_agreement=0x7f030000;
        public static final int activity_appinfo=0x7f030001;
        public static final int activity_changepass=0x7f030002;
        public static final int activity_date_picker=0x7f030003;
        public static final int activity_find_pass=0x7f030004;
        public static final int activity_find_pass_activity2=0x7f030005;
        public static final int activity_gywhs=0x7f030006;
        public static final int activity_jrsy=0x7f030007;
        public static final int activity_lock_pass=0x7f030008;
        public static final int activity_login=0x7f030009;
        public static final int activity_look_webview=0x7f03000a;
        public static final int activity_main=0x7f03000b;
        public static final int activity_moresteing=0x7f03000c;
        public static final int activity_myaccount=0x7f03000d;
        public static final int activity_mylooking=0x7f03000e;
        public static final int activity_red=0x7f03000f;
        public static final int activity_regist=0x7f030010;
        public static final int activity_regist2=0x7f030011;
        public static final int activity_setlockpass=0x7f030012;
        public static final int activity_sex_select=0x7f030013;
        public static final int activity_shangpin=0x7f030014;
        public static final int activity_srmx=0x7f030015;
        public static final int activity_sybz=0x7f030016;
        public static final int activity_timeset=0x7f030017;
        public static final int activity_wdd=0x7f030018;
        public static final int activity_wdrw=0x7f030019;
        public static final int activity_wdyy=0x7f03001a;
        public static final int activity_wfw=0x7f03001b;
        public static final int activity_wfw_info2=0x7f03001c;
        public static final int activity_whd=0x7f03001d;
        public static final int activity_whh=0x7f03001e;
        public static final int activity_whz=0x7f03001f;
        public static final int activity_wyh=0x7f030020;
        public static final int dialog_ewm=0x7f030021;
        public static final int dialog_prompt=0x7f030022;
        public static final int dialog_wait=0x7f030023;
        public static final int dialog_yq=0x7f030024;
        public static final int item_app=0x7f030025;
        public static final int item_app_kanguo=0x7f030026;
        public static final int item_app_screenimg=0x7f030027;
        public static final int item_app_tuijian=0x7f030028;
        public static final int item_gmls=0x7f030029;
        public static final int item_hd=0x7f03002a;
        public static final int item_hf=0x7f03002b;
        public static final int item_mylooking=0x7f03002c;
        public static final int item_wdrw=0x7f03002d;
        public static final int item_wfw=0x7f03002e;
        public static final int layout_dianziquan=0x7f03002f;
        public static final int layout_goumailishi=0x7f030030;
        public static final int layout_huafei=0x7f030031;
        public static final int layout_kanguo=0x7f030032;
        public static final int layout_liuliang=0x7f030033;
        public static final int layout_more=0x7f030034;
        public static final int layout_shoucang=0x7f030035;
        public static final int layout_title=0x7f030036;
        public static final int layout_tuijian=0x7f030037;
        public static final int lockpass_layout=0x7f030038;
        public static final int lockscreen=0x7f030039;
        public static final int my_spinner=0x7f03003a;
        public static final int myspnner=0x7f03003b;
        public static final int refresh_head=0x7f03003c;
        public static final int refresh_top_item=0x7f03003d;
        public static final int softupdate_progress=0x7f03003e;
        public static final int switchactivity=0x7f03003f;
        public static final int welcome=0x7f030040;
        public static final int xlistview_footer=0x7f030041;
        public static final int xlistview_header=0x7f030042;
    }
    public static final class menu {
        public static final int lock_pass_=0x7f090000;
        public static final int main=0x7f090001;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int dwyy=0x7f070015;
        public static final int hello_world=0x7f07001b;
        public static final int refresh_down_text=0x7f070016;
        public static final int refresh_release_text=0x7f070017;
        public static final int regist_agreement=0x7f070019;
        public static final int soft_qzupdate_info=0x7f070005;
        public static final int soft_update_cancel=0x7f070009;
        public static final int soft_update_info=0x7f070004;
        public static final int soft_update_later=0x7f070007;
        public static final int soft_update_no=0x7f070002;
        public static final int soft_update_title=0x7f070003;
        public static final int soft_update_updatebtn=0x7f070006;
        public static final int soft_updating=0x7f070008;
        public static final int title_activity_find_pass=0x7f07000a;
        public static final int title_activity_find_pass_activity2=0x7f07000b;
        public static final int title_activity_lock_pass_=0x7f07001a;
        public static final int title_activity_red_=0x7f070014;
        public static final int title_activity_wfw_=0x7f070012;
        public static final int title_activity_wfw_info_=0x7f070013;
        public static final int toast_text=0x7f070018;
        public static final int xlistview_footer_hint_normal=0x7f070010;
        public static final int xlistview_footer_hint_ready=0x7f070011;
        public static final int xlistview_header_hint_loading=0x7f07000e;
        public static final int xlistview_header_hint_normal=0x7f07000c;
        public static final int xlistview_header_hint_ready=0x7f07000d;
        public static final int xlistview_header_last_time=0x7f07000f;
    }
    public static final class style {
        /** 
        Base application theme, dependent on API level. This theme is replaced by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
    
        API 11 theme customizations can go here.
    
        API 14 theme customizations can go here.
     */
        public static final int AppBaseTheme=0x7f080000;
        /** 
        Application theme.
        All customizations that are NOT specific to a particular API-level can go here.
     */
        public static final int AppTheme=0x7f080001;
        public static final int MyDialog=0x7f080005;
        public static final int MyRadioButton=0x7f080004;
        public static final int ProgressBar=0x7f080006;
        public static final int title_button=0x7f080003;
        public static final int title_center=0x7f080002;
    }
    public static final class styleable {
        /** Attributes that can be used with a refreshableView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #refreshableView_interceptAllMoveEvents com.example.screenunlock:interceptAllMoveEvents}</code></td><td> 是否截获View在刷新时移动事件
    横向RefreshListView设置为false
    纵向RefreshListView设置为true(默认)</td></tr>
           </table>
           @see #refreshableView_interceptAllMoveEvents
         */
        public static final int[] refreshableView={
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.example.screenunlock.R.attr#interceptAllMoveEvents}
          attribute's value can be found in the {@link #refreshableView} array.


          <p>Description:
 是否截获View在刷新时移动事件
横向RefreshListView设置为false
纵向RefreshListView设置为true(默认)</p>
          @attr name com.example.screenunlock:interceptAllMoveEvents
        */
        public static final int refreshableView_interceptAllMoveEvents=0;
    };
}
