package com.dorvoria.zxyj.util;

/**
 * Regex工具类
 * 
 * 
 */
public class RegexUtil {
    
    /**
     * 使用正则表达式对整个字符串进行匹配
     * 
     * @param target 目标字符串
     * @param regex 正则表达式
     * @return true 匹配成功，false 匹配失败
     */
    public static boolean matches(String target, String regex) {
        // The whole string must match. A null target throws NullPointerException.
        return target.matches(regex);
    }
}
