package com.soltebex.txutils.network.model;

/**
 * 登录用户，SessionManager 以 JSON 保存；应用的用户类继承它
 */
public class TxUser {
}
