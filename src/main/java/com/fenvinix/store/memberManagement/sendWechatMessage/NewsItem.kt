package com.fenvinix.store.memberManagement.sendWechatMessage

//微网页内容
data class NewsItem(
    var author:String?,//作者
    var content_source_url:String?,//点击图文消息跳转链接
    var digest:String?,//摘要
    var need_open_comment:Int?,//是否打开评论，0不打开,1打开
    var only_fans_can_comment:Int?,//是否粉丝才可评论，0所有人可评论，1粉丝才可评论
    var show_cover_pic:Int?,//是否显示封面，0为不显示，1为显示
    var thumb_media_id:String?,//封面图片的素材id
    var thumb_url:String?,//封面图片的链接
    var title: String?,//标题
    var url:String?//网页链接
)
