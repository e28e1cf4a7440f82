/*
 * Gathers process-wide values in one class: delimiter strings, HTTP header names, MIME types and
 * schemes, numeric limits and codes, and non-final static fields holding shared download and exam
 * state. A value assigned to one of those static fields anywhere stays visible to every later
 * reader until it is reassigned or the process ends. The network timeouts are in milliseconds, as
 * 10000 for 10 seconds shows, so READ_TIMEOUT's 3000000 works out to 50 minutes.
 */
package com.draremex.sifaapplication.common;

import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.video.DownloadInfo;

import java.util.List;

/**
 * Has only static members, so nothing needs an instance, though the implicit public constructor
 * still allows one.
 */
public class Constants {
    public static final String ARRAY_ECLOSING_LEFT = "[";
    public static final String ARRAY_ECLOSING_RIGHT = "]";
    public static final String KV_ECLOSING_LEFT = "{";
    public static final String KV_ECLOSING_RIGHT = "}";
    /**
     * ONE_LEVEL_SPLIT and AND hold the same "&" as two separate constants, so changing one does
     * not change the other.
     */
    public static final String ONE_LEVEL_SPLIT = "&";
    public static final String EQUALS = "=";
    public static final String AND = "&";
    public static final String NONE_SPLIT = "";
    public static final String SECOND_LEVEL_SPLIT = ",";
    public static final String REDIRECT_LOCATION = "location";


    /**
     * 当前下载视频数据
     */
    public static DownloadInfo CURRENT_DOWNLOAD_DATA;
    /**
     * 批量保存得科目数据
     */
    public static List<DownloadInfo> SELECT_DOWNLOAD_SUBJECT_DATA;

    /**
     * 是否修改下载状态
     */
    public static boolean IS_DOWNLOAD_STATUS_CHANGED = false;

    /**
     * 支持下载视频的最大任务数
     */
    public static final int MAX_DOWNLOAD_TASK_SIZE = 1;

    /**
     * Once set to true it stays true until some code sets it back; nothing in this class resets
     * it.
     */
    public static boolean SHOW_REFRESH_COLLECTION = false;// 是否需要刷新收藏信息

    /** 直播 聊天 分享*/
    /**
     * qq 登录参数key
     */
    public static final String QQ_KEY = "QQ_APP_ID_PLACEHOLDER";

    /**
     * MIME Type charset属性前缀
     */
    public static final String CHARSET_PARAM = "; charset=";
    /**
     * MIME Type boundary属性前缀
     */
    public static final String BOUNDARY_PARAM = "; boundary=";

    /**
     * Content-Type : 相关
     */
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * Content-Length
     */
    public static final String CONTENT_LEN = "Content-Length";

    /**
     * Server
     */
    public static final String SERVER_HEADER = "Server";

    /**
     * Date
     */
    public static final String DATE_HEADER = "Date";

    /**
     * Connection : 相关
     */
    public static final String CONN_DIRECTIVE = "Connection";

    /**
     * Keep-Alive
     */
    public static final String CONN_KEEP_ALIVE = "Keep-Alive";

    /**
     * Close
     */
    public static final String CONN_CLOSE = "Close";


    /**
     * 与服务器建立TCP/IP 连接超时时间<br>
     * 10秒
     */
    public static final int CONNECT_TIMEOUT = 10000;

    /**
     * 客户端从服务器读取数据超时时间<br>
     * 3000秒
     */
    public static final int READ_TIMEOUT = 3000000;
    /**
     * 客户端最大重试下载数<br>
     */
    public static final int MAX_RETRY_DOWNLOAD_SIZE = 3;

    /**
     * Accept-Encoding: 头名称
     */
    public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";

    /**
     * gzip Content-Encoding 头值
     */
    public static final String ENCODING_GZIP = "gzip";

    /**
     * Content-Encoding: 相关
     */
    public static final String CONTENT_ENCODING = "Content-Encoding";

    /**
     * User-Agent:
     */
    public static final String USER_AGENT = "User-Agent";

    /**
     * HTTP/1.0 中的目标主机设置
     */
    public static final String TARGET_HOST = "Host";

    /**
     * Transfer-Encoding:
     */
    public static final String TRANSFER_ENCODING = "Transfer-Encoding";

    /**
     * Expect: 相关
     */
    public static final String EXPECT_DIRECTIVE = "Expect";

    /**
     * 100-Continue
     */
    public static final String EXPECT_CONTINUE = "100-Continue";

    /**
     * HTTP Content type multipart/form-data
     */
    public static final String MIME_TYPE_FORM_DATA = "multipart/form-data";

    /**
     * HTTP Content type application/x-www-form-urlencoded
     */
    public static final String MIME_TYPE_FORM_URLENCODE = "application/x-www-form-urlencoded";

    /**
     * HTTP Content type application/octet-stream
     */
    public static final String MIME_TYPE_OCTET_STREAM = "application/octet-stream";

    /**
     * HTTP Content type application/json
     */
    public static final String MIME_TYPE_JSON = "application/json";

    /**
     * HTTP Content type text/plain
     */
    public static final String MIME_TYPE_TEXT = "text/plain";

    /** HTTP scheme */
    public static final String SCHEME_HTTP = "http";
    /** HTTPS scheme */
    public static final String SCHEME_HTTPS = "https";


    // 1为新人，0为老人
    public static final String IS_NEW_USER = "IS_NEW_USER";
    /**
     * A bare file name with no directory part.
     */
    public static final String UPDATE_APK_NAME = "sifa.apk";
    /**
     * This is a key name string, not a flag value; its text equals its own constant name.
     */
    public static final String IS_CLICK_GET_FREE_VIDEO_EXAM = "IS_CLICK_GET_FREE_VIDEO_EXAM";
    /**
     * The four values are distinct ints, so each can be told apart from the others with ==.
     */
    public static final int WEIXIN = 963;// 微信
    public static final int SINA = 896;
    public static final int QZONE = 563;// 空间
    public static final int PY = 852;

    // 正在直播界面，返回首页时需要滚动到底部的递增数量
    public static int SELECT_PAGE = -1;

    // 是否修改了密码
    public static boolean CHANGE_PASSWORD_FOR_SETTING = false;


    /**
     * 科目ID 用于选取下载的科目
     */
    public static int SUBJECT_ID;

    /**
     * 选择年份数据
     */
    public static List<String> goodsYearData = null;

    /**
     * 提交
     */
    public static boolean COMMIT_ANSWER = false;

    /**
     * 上次做题位置
     */
    public static final String LAST_EXAM_POSITION = "last_exam_position";

    /**
     * 是否发生切换科目
     */
    public static boolean isChangeSelectIndex = false;

    /**
     * 是否为免费购买360班 班级id
     */
    public static final long FREE_GOOD_ID = 35149;
    /**
     * 客户200元购买360班 班级id
     */
    public static final long PRICE_360_GOOD_ID = 34119;


    /**
     * 是否为重做（再做一次）
     */
    public static boolean isRedo = false;

    /**
     * 保存整张试卷的题，再最后提交交卷的总试题数据
     */
    public static List<Exam> EXAM_DATA;
    /**
     * A separate int from EXAM_DATA, so it does not follow changes to that list's size by itself.
     */
    public static int EXAM_COUNT;
    /**
     * Holds a single Exam, not a list.
     */
    public static Exam EXAM_DATA1;// 解析页面试题集合以及又要用到，
    /**
     * EXAM_DATA, EXAM_DATA_ANSWERSHEET and EXAM_DATA_REPORT are separate references; whether they
     * point to the same list depends on whoever assigns them.
     */
    public static List<Exam> EXAM_DATA_ANSWERSHEET;// 答题卡页面试题集合用到
    public static List<Exam> EXAM_DATA_REPORT;// 答题卡页面试题集合用到,用于我的报告

    public static String EXAM_TITLE;
    public static int PAPER_ID;// 试卷id
    /**
     * The paper and personal scores are doubles, but PAPER_AVG_SCORE below is a String, so
     * arithmetic on it needs parsing first, e.g. Double.parseDouble("72.5").
     */
    public static double PAPER_SCORE;
    public static double EXAM_MY_SCORE;
    public static String PAPER_AVG_SCORE;
    public static int RIGHT_COUNT;
    /**
     * The three analysis flags are independent booleans; nothing here keeps them mutually
     * exclusive, so more than one can be true at once.
     */
    public static boolean isShowLocalAnalyze = false;// 显示本地解析
    public static boolean isShowErrorAnalyze = false;// 显示错题解析
    public static boolean isShowAllAnalyze = false;
    public static boolean UN_COLLECTION_EXAM = false;//是否有取消收藏的题

    /**
     * Like every non-final flag here, it starts false and keeps its last written value for the
     * rest of the process.
     */
    public static boolean isFinishCurrent = false;//是否提交试卷或者退出考试
    /**
     * 付款成功返回
     */
    public static boolean BUY_SUCCESS = false;

    /**
     * 业务码: 成功
     */
    public static final int SUCCESS_CODE = 1;
    /**
     * 业务码: 获取验证码超时(请稍后再获取)
     */
    public static final int send_code_time_out = 303;

    /**
     * 套餐类型: 视频版
     */
    public static final int NODE_PROCEDURE_TYPE = 1;
    /**
     * 套餐类型: 文字版
     */
    public static final int NODE_PROCEDURE_TYPE_ZXS = 2;
    /**
     * 打开视频课程列表时是否可用优惠券
     */
    public static final String INTENT_EXTRA_GOODS_COUPONS = "INTENT_EXTRA_GOODS_COUPONS";
}
