/*
 * Lists the SDK's result codes, each with a message, grouped by hundreds: 1xx payment, 200 logout,
 * 3xx login, 4xx plus 4010–4016 initialization, 5xx exit, 6xx user switch, 7xx payment history,
 * 8xx goods list, and 11xx gateway, authentication and plugin results. parser turns a raw integer
 * back into a constant. getCode and getMessage expose the pair, and toString prints both.
 */
package com.game.other;

public enum ResultCode {
    PAY_SUCCESS(100, "支付成功"),
    PAY_FAILED(101, "支付失败"),
    PAY_CANCEL(102, "支付取消"),
    PAY_BUY_SUCCESS(103, "交易已确认"),
    PAY_CHECK_ORDER(104, "检查历史订单"),
    PAY_TOSERVICE_ORDER(105, "向服务器下单"),
    LOGOUT(200, "注销"),
    LOGIN_SUCCESS(300, "登录成功"),
    LOGIN_FAILED(301, "登录失败"),
    LOGIN_CANCEL(302, "登录取消"),
    INIT_SUCCESS(400, "初始化成功"),
    INIT_FAILED(401, "初始化失败"),
    /**
     * These initialization failures use four-digit codes outside the 400–499 band, so a range
     * check on 4xx would not catch them.
     */
    INIT_FAILED_4010(4010, "参数配置初始化失败"),
    INIT_FAILED_4011(4011, "是否强更协议失败"),
    INIT_FAILED_4012(4012, "强更异常"),
    INIT_FAILED_4013(4013, "网络错误"),
    INIT_FAILED_4014(4014, "渠道初始化失败"),
    INIT_FAILED_4015(4015, "未知错误"),
    INIT_FAILED_4016(4016, "渠道初始化异常"),
    EXIT_GAME(500, "确认退出游戏"),
    EXIT_GAME_DIALOG(501, "退出游戏，渠道无对话框"),
    SWITCH_USER_SUCCESS(600, "切换用户成功"),
    SWITCH_USER_FAILED(601, "切换用户失败"),
    PAY_HISTORY_SUCCESS(700, "获取充值记录成功"),
    PAY_HISTORY_FAILED(701, "获取充值记录失败"),
    GOODS_SUCCESS(800, "获取商品列表成功"),
    GOODS_FAILED(801, "获取商品列表失败"),
    /**
     * The 11xx group jumps from 1103 to 1107; codes 1104 to 1106 have no constant, so parser
     * returns null for them.
     */
    HOST_SUCCESS(1101, "获取网关成功"),
    HOST_FAILED(1102, "获取网关失败"),
    AUTH_SUCCESS(1103, "实名认证请求"),
    PLUGINRESULT(1107, "插件请求接口结果返回");

    private final int code;
    private final String message;

    /**
     * Each constant fixes its code and message here once; both fields are final and never change
     * afterwards.
     */
    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Finds a constant through an explicit switch instead of scanning values(), so each new
     * constant needs its own case here. For example, parser(4013) gives INIT_FAILED_4013, while a
     * code with no case, such as 402 or 900, gives null.
     */
    public static ResultCode parser(int code) {
        // Starts as null, and the switch has no default, so a code with no match returns null;
        // check for null before calling getCode or getMessage on the result.
        ResultCode resultCode = null;
        switch (code) {
            case 100://支付成功
                resultCode = PAY_SUCCESS;
                break;
            case 101://支付失败
                resultCode = PAY_FAILED;
                break;
            case 102://支付取消
                resultCode = PAY_CANCEL;
                break;
            case 103:
                resultCode = PAY_BUY_SUCCESS;
                break;
            case 104:
                resultCode = PAY_CHECK_ORDER;
                break;
            case 105:
                resultCode = PAY_TOSERVICE_ORDER;
                break;
            case 200://注销
                resultCode = LOGOUT;
                break;
            case 300://登录成功
                resultCode = LOGIN_SUCCESS;
                break;
            case 301://登录失败
                resultCode = LOGIN_FAILED;
                break;
            case 302://登录取消
                resultCode = LOGIN_CANCEL;
                break;
            case 400://初始化成功
                resultCode = INIT_SUCCESS;
                break;
            case 401://初始化失败
                resultCode = INIT_FAILED;
                break;
            case 500://确认退出游戏
                resultCode = EXIT_GAME;
                break;
            case 501://退出游戏，渠道无对话框
                resultCode = EXIT_GAME_DIALOG;
                break;
            case 600://切换用户成功
                resultCode = SWITCH_USER_SUCCESS;
                break;
            case 601://切换用户失败
                resultCode = SWITCH_USER_FAILED;
                break;
            case 700://获取充值记录成功
                resultCode = PAY_HISTORY_SUCCESS;
                break;
            case 701:
                resultCode = PAY_HISTORY_FAILED;
                break;
            case 800:
                resultCode = GOODS_SUCCESS;
                break;
            case 801:
                resultCode = GOODS_FAILED;
                break;
            case 1101://网关接口成功
                resultCode = HOST_SUCCESS;
                break;
            case 1102://网关接口失败
                resultCode = HOST_FAILED;
                break;
            case 1103://实名认证请求
                resultCode = AUTH_SUCCESS;
                break;
            case 1107://插件请求接口结果
                resultCode = PLUGINRESULT;
                break;
            case 4010://参数配置初始化失败
                resultCode = INIT_FAILED_4010;
                break;
            case 4011://是否强更协议失败
                resultCode = INIT_FAILED_4011;
                break;
            case 4012://强更异常
                resultCode = INIT_FAILED_4012;
                break;
            case 4013://网络错误
                resultCode = INIT_FAILED_4013;
                break;
            case 4014://渠道初始化失败
                resultCode = INIT_FAILED_4014;
                break;
            case 4015://未知错误
                resultCode = INIT_FAILED_4015;
                break;
            case 4016://渠道初始化异常
                resultCode = INIT_FAILED_4016;
                break;
        }
        return resultCode;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Prints both fields, for example INIT_SUCCESS becomes Result{code=400, message='初始化成功'};
     * name() still returns the constant's name, since only toString is overridden.
     */
    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
