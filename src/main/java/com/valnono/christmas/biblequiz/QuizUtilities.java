/*
 * Keeps the device's width and height in one process-wide instance, so values stored through the
 * setters can be read anywhere via getSingleInstance; the ratio needs the height set first.
 */
package com.valnono.christmas.biblequiz;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class QuizUtilities{

    private int deviceHeight;
    private int deviceWidth;

    /*
     * QuizUtilities is a lazily created, double-checked Singleton.
     */
    private static QuizUtilities QuizUtilities_single_instance = null;
    private QuizUtilities() {}

    public static QuizUtilities getSingleInstance() {
        // The outer check skips locking once the instance exists; the inner check stops a thread
        // that waited on the lock from creating a second one.
        if (QuizUtilities_single_instance == null)
            synchronized (QuizUtilities.class) {
                if (QuizUtilities_single_instance == null) {
                    QuizUtilities_single_instance = new QuizUtilities();
                }
            }
        return QuizUtilities_single_instance;
    }
    public void setDeviceHeight(int deviceHeight){
        this.deviceHeight = deviceHeight;
    }

    public void setDeviceWidth(int deviceWidth){
        this.deviceWidth = deviceWidth;
    }

    public int getDeviceHeight(){
        return this.deviceHeight;
    }

    public int getDeviceWidth(){
        return this.deviceWidth;
    }

    public int getDeviceAspectRatio(){
        // Integer division truncates, so width 1920 and height 1080 give 1; while the height is
        // still 0, this throws ArithmeticException.
        return this.deviceWidth/this.deviceHeight;
    }
}
