/*
 * Callback that gets the index of the screen a switching layout has moved to.
 */
package com.example.screenunlock.switchactivity;

/***
 * 
 * 切换界面事件接口；
 * 
 */
public interface OnViewChangeListener {
    public void onViewChange(int whichScreen);
}
