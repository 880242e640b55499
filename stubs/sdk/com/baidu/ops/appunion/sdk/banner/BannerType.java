// Stand-in for the Baidu app-union ad SDK: the banner kinds.
package com.baidu.ops.appunion.sdk.banner;

public enum BannerType {
	IMAGE_ONLY
}
