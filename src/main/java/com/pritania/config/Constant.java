/*
 * Holds app-wide configuration: server endpoints, rule and agreement page addresses, and public
 * static fields used as global switches. GET_PK_QUES and FEEDBACK are complete addresses, built
 * when the class initializes by prefixing BaseHttpConfig.HOST_PROMISUS. The other endpoint strings
 * are bare paths that whoever sends the request must join to a host. The fields without final can
 * be reassigned from anywhere, so a reader sees whatever value was last assigned, not necessarily
 * the starting value written here.
 */
package com.pritania.config;

import com.sw.basiclib.http.BaseHttpConfig;

/**
 * @ClassName: Constant
 */
public class Constant {

    /**
     * Not final, so true is only the starting value; code elsewhere can overwrite it while the app
     * runs, and the same holds for HOT_TYPE below.
     */
    public static boolean IS_SKIN = true;
    public static int HOT_TYPE = -99;

    //获取题目
    public static final String GET_PK_QUES = BaseHttpConfig.HOST_PROMISUS + "question/get_pk_ques_by_type";

    //反馈
    public static final String FEEDBACK = BaseHttpConfig.HOST_PROMISUS + "feedback/feedback";

    /**
     * Both counts are compile-time constants, so any class that reads them gets the values inlined
     * when it is compiled.
     */
    public static final int CLOCK_IN_TIMES = 12;
    public static final int CLOCK_IN_DAYS = 10;
    /**
     * The leading dot makes the folder hidden from ordinary directory listings on Android's
     * Unix-style file system.
     */
    public static final String FILE_FOLDER = ".sw";

    //获取爱奇艺参数
    public static final String GET_AQY_INFO = "videoNew/getAqyInfo";

    //获取爱奇艺参数状态
    public static final String GET_AQY_INFO_STATUS = "app/getAqyInfoStatusBySkin";

    //上报正确的次数
    public static final String UPLOAD_SUCCESS_CACHE = "videoNew/uploadSuccessCache";

    //上报不正确的次数
    public static final String UPLOAD_ERROR_CACHE = "app/uploadErrorCacheBySkin";

    //获取视频配置
    public static final String GET_VIDEO_CONFIG = "videoNew/getVideoConfig";

    //检查oaid状态
    public static final String CHECK_OAID_STATUS = "videoNew/checkOaidStatus";

    //0元砍价货币规则
    public static final String URL_ZERO_BIDDING_RULE = "http://www.rewards-app.example/static/html/zero_bidding_rule_jb.html";

    /**
     * 弹窗产品规则
     */
    //①兑换券\邀请人数\会员时长；（红包、百变币：母文档，兑换券：资格达标）
    public static final String URL_GET_REWARD_RULE = "http://www.rewards-app.example/static/html/get_reward_rule_jb_skin.html";
    //②兑换条件\规则
    public static final String URL_EXCHANGE_QUALIFICATION = "http://www.rewards-app.example/static/html/exchange_qualification.html";

    //①闯关活动
    public static final String URL_SKIN_DRAW_RULE = "http://www.rewards-app.example/static/html/session_reward_rule_jb_game.html";
    //②排行榜
    public static final String URL_SKIN_RANKING_RULE = "http://www.rewards-app.example/static/html/ranking_rule_jb_game.html";
    //③兑换券\邀请人数\会员时长(活动规则)
    public static final String URL_SKIN_FRAGMENT_EXCHANGE_RULE = "http://www.rewards-app.example/static/html/ticket_rule_jb_game.html";
    //④百变币
    public static final String URL_SKIN_GET_RULE_JB = "http://www.rewards-app.example/static/html/product_rule_jb_game.html";

    /**
     * APP全局
     */

    //隐私协议
    public static final String URL_USER_AGREEMENT = "http://www.rewards-app.example/static/html/mzsm.html";


    //ICP备案
    public static final String URL_ICP = "https://beian.miit.gov.cn";
    //反馈记录
    public static final String URL_FEEDBACK_RECORD = "http://www.rewards-app.example/static/html/app/index.html#/pages/reply/list?uid=";
    //被拉黑头像
    public static final String URL_DEFAULT_DEAD = "http://www.rewards-app.example/static/head/black_head.png";
    //默认头像
    public static final String URL_DEFAULT_HEAD = "http://www.rewards-app.example/static/head/head.png";


    /**
     * 福利实体类产品规则
     */
    public static final String URL_ENTITY_FRAGMENT_EXCHANGE_RULE = "http://www.rewards-app.example/static/html/ticket_rule_jb_phone.html";//福利实体类产品规则
    /**
     * These three page addresses, like the one above them, are fixed strings with no host prefix
     * added, unlike the endpoints built from BaseHttpConfig.
     */
    public static final String URL_ENTITY_GET_RULE_JB = "http://www.rewards-app.example/static/html/product_rule_jb_phone.html";//福利实体类获得百变币上限
    public static final String URL_ENTITY_DRAW_RULE = "http://www.rewards-app.example/static/html/session_reward_rule_jb_phone.html";//福利实体类闯关活动规则
    public static final String URL_ENTITY_RANKING_RULE = "http://www.rewards-app.example/static/html/ranking_rule_jb_phone.html";//福利实体类排行榜规则

    /**
     * Mutable threshold, so 15 is only the starting value.
     */
    public static int SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 15;//显示权限的次数

    /**
     * 0元购
     */
    public static String moneyString = "60点劵";//额度点劵

    /**
     * 控制展示设定
     */
    public static boolean IS_Show_COIN_DIALOG;//金币弹窗
    /**
     * Starts enabled; like the other switches in this group, it is a plain static that any code
     * can change.
     */
    public static boolean OPEN_DOWNLOAD_DIALOG = true;//下载弹窗开关
    public static boolean OPEN_NORMAL_LOGOUT = true;//是否开启正常登出
    /**
     * Both red-dot flags start false and stay false until something assigns them.
     */
    public static boolean isHasRedRank = false;//是否开启炫耀榜红点
    public static boolean isHasRedReply = false;//错题本小红点
    public static boolean OPEN_SHARE = true;//分享开关
}
