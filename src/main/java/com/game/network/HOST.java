/*
 * Holds relative server endpoint paths as string constants for version update, goods list, server
 * list, order query, server-side order creation, order verification, and three real-name
 * authentication calls. Each path starts with a slash and ends in .json, so it is meant to be
 * appended to a base address.
 */
package com.game.network;

public class HOST {

    // ======================================== 通用 ========================================

    public static final String UPDATE = "/cyou/version/getNewVersion.json";    //版本更新

    public static final String PRODUCT_LIST = "/cyou/goods/goodslist.json";
    public static final String GEI_HOST = "/cyou/serverlist/query.json";
    public static final String ORDER_LIST = "/cyou/order/query.json";
    public static final String CREATE_ORDER_FROM_SERVER = "/cyou/order/serverCreate.json";
    public static final String VERIFY_ORDER = "/cyou/order/verify.json";


    //实名认证接口
    public static final String CHENGYOU_AUTHENTION_CULTURE_REQUEST_CODE = "/cyou/user/culture/cy/send.json"; //获取验证码
    public static final String CHENGYOU_AUTHENTION_CULTURE_SAVE = "/cyou/user/culture/cy/save.json"; //实名认证
    public static final String CHENGYOU_AUTHENTION_CULTURE_GET = "/cyou/user/culture/cy/get.json"; //认证信息查询

}
