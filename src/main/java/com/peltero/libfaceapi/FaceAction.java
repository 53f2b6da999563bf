package com.peltero.libfaceapi;

/**
 * 活体检测动作
 */
public enum FaceAction {
    BLINK,      //眨眼
    MOUTH,      //张嘴
    HEADNOD,    //点头
    HEADYAW,    //摇头
    HEADLEFT,   //向左转头
    HEADRIGHT,  //向右转头
    HEADUP,     //抬头
    HEADDOWN    //低头
}
