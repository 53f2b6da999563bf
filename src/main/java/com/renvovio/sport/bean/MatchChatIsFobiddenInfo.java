package com.renvovio.sport.bean;

/**
 * 接口 /chat/is/forbidden/ 返回的数据。
 */
public class MatchChatIsFobiddenInfo {
}
