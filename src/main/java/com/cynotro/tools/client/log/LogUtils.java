package com.cynotro.tools.client.log;

import android.app.Activity;

public class LogUtils extends Activity { 
    private static String logUrl = "http://log.example/AlLlogReceive/logreceive";
    
    private String eventFileName = "event.txt";     //receive event data
    private String stepFileName = "step.txt";       //receive step data
    private String maxSizeMarker = "exceedMaxSize"; //receive data that exceed max length
    
    /**
     * Protected, so only subclasses and the package can construct it directly.
     */
    protected LogUtils () {}
}
