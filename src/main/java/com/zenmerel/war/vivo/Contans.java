/*
 * Holds the ad slot and channel identifiers that the activities read, plus two mutable static
 * Boolean flags.
 */
package com.zenmerel.war.vivo;

public class Contans {
    //渠道号
    public static final String SOURCE_ID = "900016";
    //渠道归属
    public static final String CHANNEL_ID = "2020";
    //插屏广告代码位
    public static  final String INSERT_ID="YOUR_INSERT_AD_ID";
    //开屏广告代码位
    public static  final String SPLASH_ID="YOUR_SPLASH_AD_ID";
    //banner广告代码位
    public final static  String BANNER_ID="YOUR_BANNER_AD_ID";
    //暂停按钮点击状态
    public static Boolean OnPauseButtonClicked=false;
    //是否关闭Banner
    public static Boolean NEED_CLOSE=false;
}
