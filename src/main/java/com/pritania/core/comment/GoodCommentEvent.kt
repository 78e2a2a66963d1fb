package com.pritania.core.comment

/**
 * 好评弹窗事件
 */
class GoodCommentEvent
