/*
 * Throws IllegalArgumentException when the project version string and the imported service label
 * disagree: a project containing VERSION_WUHAN must import EXTRA_WUHAN and the reverse, and
 * likewise for the sz prefixes and EXTRA_SZ.
 */
package com.yw.utils;

/**
 * 版本号校验工具类
 */
public class CheckVersionUtil {

    /**
     * 版本关键字
     */
    private static final String VERSION_WUHAN = "wuhan";
    private static final String VERSION_SZ = "sz_";
    private static final String VERSION_SZGJ = "szgj_";

    /**
     * 分支关键字
     */
    private static final String EXTRA_WUHAN = "武汉服务";
    private static final String EXTRA_SZ = "深圳服务";


    /**
     * 错误提示
     */
    private static final String ERROR_MSG = "当前版本与外部库版本不符";

    /**
     * 校验方法
     */
    public static void checkVersionMatch(String project, String importing){
        // 包含gj的版本不受校验规则约束
        if (project.contains("gj")){
            // Any project containing gj returns before every check; matching is by substring, so
            // gj can appear anywhere.
            return;
        }else {

            //武汉服务
            if (importing.equals(EXTRA_WUHAN)&&!project.contains(VERSION_WUHAN)){
                throw new IllegalArgumentException(ERROR_MSG+ " " +project +" "+importing);
            }
            // Example: project wuhan_v2 with importing EXTRA_SZ passes the check above but fails
            // here.
            if (project.contains(VERSION_WUHAN)&&!importing.equals(EXTRA_WUHAN)){
                throw new IllegalArgumentException(ERROR_MSG+ " " +project +" "+importing);
            }

            //深圳服务
            if (importing.equals(EXTRA_SZ)&&!project.contains(VERSION_SZ)){
                throw new IllegalArgumentException(ERROR_MSG+ " " +project +" "+importing);
            }
            if ((project.contains(VERSION_SZ)||project.contains(VERSION_SZGJ))&&!importing.equals(EXTRA_SZ)){
                throw new IllegalArgumentException(ERROR_MSG+ " " +project +" "+importing);
            }
        }
    }
}
