/*
 * App-wide constants: server base addresses, endpoint URLs made by joining a base to a path, keys
 * for preferences and Intent extras, section identifiers and activity request codes. Each endpoint
 * built from a base is evaluated once, when the class initializes, so it keeps the base value it
 * saw then. Key strings carry the package path as a prefix so they stay distinct within the store
 * that uses them. Examples are LOGININFO for SharedPreferences and BUNDLE for Intent extras.
 */
package com.zalveno.shlyy.common.model;

import android.app.ProgressDialog;

//将公用的变量放进来

public class Constant {
    public static final String SUCCESS = "10000";
    public static final String OVERTIME = "com.zalveno.shlyy.common.model.constant.overtime";
    public static final String ERROR = "com.zalveno.shlyy.common.util.Constant.error";
    public static final String KEY_1 = "com.zalveno.shlyy.common.model.constant.key_1";
    public static final String KEY_2 = "com.zalveno.shlyy.common.model.constant.key_2";

    public static final String PUSH_ACCOUNT = "com.zalveno.shlyy.common.model.push_account";
    public static final String PUSH_TOKEN = "com.zalveno.shlyy.common.model.push_token";
    public static final String PUSH_SERVICE = "com.zalveno.shlyy.common.model.push_service";
    public static final String CLASSTYPE = "com.zalveno.shlyy.common.model.constant.classType";

    public static final String HOSPITAL_NAME = "示例诊疗中心";// 医院名字
    /**
     * Spliced into the three exam-survey paths between a hospital segment and the survey pages, so
     * those URLs address this institution's pages.
     */
    public static final String HOSPITAL = "1010";// 医院编号
    public static final String HOSPITAL_URL = "http://hospital-site.example";
    /**
     * The trailing comma adds no element; the array holds exactly one entry.
     */
    public static final String[] HOSPITAL_PART = {"示例诊疗中心总部",};
    /**
     * Index 0 is latitude and index 1 is longitude, following the LAT-LON order of the name.
     */
    public static final double[] LATLONPOINT = {31.30148507290, 120.62208169670}; // 定位初始地址
/**
 * IP, EXAM_IP and EXPERT_IP are not final, but every URL that joins them is computed at class
 * initialization. Assigning Constant.IP a new value later leaves NEWS_LIST, LOGIN and the rest on
 * the old prefix.
 */
public static String IP = "http://records-api.example/";
    /**
     * Prefix only for the three exam-survey page URLs, which also splice in HOSPITAL.
     */
    public static String EXAM_IP = "http://survey.vendor.example/";
    /**
     * Prefix for the department, registration, disease-expert, outpatient and exam-start
     * endpoints. URL_ROOT holds the same text as a separate final field, so changing EXPERT_IP
     * leaves URL_ROOT unchanged.
     */
    public static String EXPERT_IP = "http://api.vendor.example:18088/v2/";
    /*
     * 主要部位url
	 */
    public static String DEPARTMENT_LIST = EXPERT_IP + "dept/depts";
    public static String DEPARTMENT_DETAIL = EXPERT_IP + "dept/show";
    /**
     * DEPARTMENT_ID, NEWS_ID, EXPERT_ID and COMMUNICATION_ID take the distinct values 0 to 3, so
     * code comparing them can tell the four sections apart.
     */
    public static final int DEPARTMENT_ID = 0;
    /*
     * 资讯
	 */
    public static String NEWS_DETAIL = IP + "v2/news/detail";
    public static String NEWS_LIST = IP + "v2/news/list";
    public static final int NEWS_ID = 1;
    /*
     * 检验
	 */
    public static final String INSPECT = IP + "v2/report/list";

    public static final int EXPERT_ID = 2;
    /*
     * 预约挂号专家介绍部分
	 */
    public static final String RESERVATION_LIST = EXPERT_IP + "register/depts";// 获取部位列表
    public static final String RESERVATION_DOCTORLIST = EXPERT_IP
            + "register/experts";// 获取部位下专家列表

    public static final String RESERVATION_EXPERT = IP + "v2/res/expert";// 专家预约
    public static final String RESERVATION_EXPERT_DETAIL = EXPERT_IP
            + "register/show";// 专家详情
    public static final String RESERVATION_SECHDUAL = IP + "v2/res/schedule";// 获取号源
    public static final String REGISTER = IP + "v2/res/register";// 预约挂号
    public static final String RESERVATION_INFO_LIST = IP + "v2/res/my";// 我的预约挂号
    /*
     * 疾病专家
	 */
    public static final String EXPERTDEPT_LIST = EXPERT_IP + "expert/depts";// 專家分類列表
    public static final String EXPERTDOCTOR_LIST = EXPERT_IP + "expert/experts";// 專家列表
    public static final String EXPERT_DETAIL = EXPERT_IP + "expert/show";// 專家詳情
    /**
     * 导诊分诊
     */
    public static final String TRIADE_SYMPTOM = IP + "v2/triage/symptom";// 根据症状获取部位和专家
    public static final String TRIADE_ILL = IP + "v2/triage/ill";// 根据病种获取部位和专家
    /**
     * 我要咨询
     */
    public static final String CUMMUNICATION_LIST = IP + "v2/quest/list";// 公共问题表列
    public static final String CUMMUNICATION_MY = IP + "v2/quest/my";// 我咨询的
    public static final String CUMMUNICATION_DETAIL = IP + "v2/quest/detail";// 公共问题列表
    public static final String ASK_PROBLEM = IP + "v2/quest/add";// 提问
    public static final String REPLY = IP + "v2/quest/reply";// 追问
    public static final int COMMUNICATION_ID = 3;
    /**
     * 服务价格
     */
    public static final String SERVICE_PRICE = "http://www.szyyjg.com/androidapi/jqm/ServiceTypeQuery.jsp";
    /**
     * 用户管理模块住址
     */
    public static final String MOD = IP + "v2/user/mod";// 完善信息
    public static final String QUERY_ID_NAME = IP + "v2/user/query";// 查询信息
    public static final String LOGIN = IP + "v2/user/login";// 登录
    public static final String REGISTER_USER = IP + "v2/user/register";// 注册
    public static final String LOGINOUT = IP + "v2/token/revoke";// 登出
    public static final String REFRESH = IP + "v2/token/refresh";// 更新token
    public static final String MEDICATION = IP + "v2/mz/my";// 用药信息
    public static final String DOCTOR_LIST = IP + "v2/expert/my";// 专家列表
    public static final String ACCOUNT_IMAGE = IP + "v2/user/avatar";
    /**
     * 门诊总检
     */
    public static final String OUTPATIENT_MEDICAL = EXPERT_IP
            + "physical_check/show";
    /*
     * 检查测试 url
     */
    public static final String EXAMINATION_START_GETID = EXPERT_IP
            + "exam/begin.jsp";
    public static final String EXAMINATION_CHOOSEDEPT = EXPERT_IP
            + "exam/depts.jsp";
    public static final String EXAMINATION_HISTORY = EXPERT_IP
            + "exam/query.jsp";
    public static final String EXAMINATION_HISTORY_DETALIS = EXAM_IP
            + "hospital/" + HOSPITAL
            + "/survey/pages/survey/history.jsp";
    public static final String EXAMINATION_START_SHOW = EXAM_IP + "hospital/"
            + HOSPITAL + "/survey/pages/survey/exam.jsp";
    public static final String EXAMINATION_TEST_SHOW = EXAM_IP + "hospital/"
            + HOSPITAL + "/survey/pages/survey/train.jsp";

    public static final String DOWNLOAD = "http://records-data.example/hostest/app/update.jsp";
    public static final String UPDATE = "http://records-data.example/hostest/app/1010/update.txt";
    /**
     * Spinner style from ProgressDialog, the kind of value the ProgressBar wrapper expects as its
     * style argument.
     */
    public static final int DIALOGSTYLE = ProgressDialog.STYLE_SPINNER;
    public static final String LOADONE = "com.zalveno.shlyy.common.model.constant.loadonce";
    public static final String ISLOGIN = "com.zalveno.shlyy.common.model.constant.islogin";

    public static final String USERNAME = "com.zalveno.shlyy.common.model.constant.username";
    /**
     * Key under which CustomApplication.getLoginUser reads the encrypted login JSON from
     * SharedPreferences.
     */
    public static final String LOGININFO = "com.zalveno.shlyy.common.model.constant.loginifo";
    public static final String PASSWORD = "com.zalveno.shlyy.common.model.constant.password";
    /**
     * Mutable static with no initializer, so it is null until some code assigns it, and every
     * reader sees the same shared value.
     */
    public static String COOKIE;//Cookie信息
    public static final int DB_VERSION = 1;//数据库版本号
    /**
     * 在线问诊：
     */
    public static final String FORM = "http://records-data.example/hostest/api/365api/chart.jsp"; //问卷调查
    public static final String HEALTH = "http://records-data.example/hostest/api/365api/record.jsp"; //健康数据
    public static final String MEDICINE_DETAIL = "http://www.szyyjg.com/androidapi/medic_detail.jsp"; //查询药名细节
    public static final String MEDICINE_PRICES = "http://www.szyyjg.com/androidapi/medic_prices.jsp"; //查询药物价格排序
    /**
     * 二维码
     */
    public static final String URL_ROOT = "http://api.vendor.example:18088/v2/";
    /**
     * Ends with the file query parameter, so a file name can be appended directly to form a
     * request.
     */
    public static final String RESULT = "http://tools.vendor.example/pu/imgtools.php?sid=&file=";
    public static final String UPIMAGE = "http://tools.vendor.example/pu/examples/upload.php";
    /**
     * BUNDLE and SERIALIZABLE are the keys SuperFragment.setBundle writes, so a receiving screen
     * reads the Bundle under BUNDLE and then the object under SERIALIZABLE.
     */
    public static final String BUNDLE = "com.zalveno.shlyy.bundle";
    public static final String SERIALIZABLE = "com.zalveno.shlyy.serializable";
    //拍照系列;识别成功与否
    public static final String ENCODE = "utf-8";
    /**
     * The four request codes 100, 200, 1 and 2 are distinct, so onActivityResult can tell capture,
     * gallery pick, login and question results apart.
     */
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    public static final int REQUEST_CODE_PICK_IMAGE = 200;
    public static final int LOGIN_REQUESTCODE = 1;
    public static final int QUESTION_REQUESTCODE = 2;
}
