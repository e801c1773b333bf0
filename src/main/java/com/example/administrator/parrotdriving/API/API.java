/*
 * Keeps the app's server addresses as static strings, plus a set of mutable session values that
 * any code using this class shares. Each full URL goes through host() once, during class
 * initialization. Setting the system property parrot.host therefore swaps the scheme and host
 * while keeping each path. Fields built from bsae get that swap through bsae without a second
 * call. Entries holding only a path, such as xingcheng or city, carry no host, so the caller has
 * to join them to a base. Session fields start as null and change through their setters or by
 * direct assignment, since they are public.
 */
package com.example.administrator.parrotdriving.API;

public class API  {
    //App信息
    public static String bsae =host("https://api.app-server.example/1.2");//应用名+版本号

    /**
     * Puts the scheme and host of the system property parrot.host (e.g. http://127.0.0.1:8080), when
     * it is set, in place of those of url, keeping the path: it points the app at the local backend.
     */
    public static String host(String url) {
        // Every caller of host() is a static initializer, so the property must be set before this
        // class is first used; changing it later leaves the stored URLs as they are.
        String h = System.getProperty("parrot.host");
        int i = url.indexOf('/', url.indexOf("//") + 2);
        return h == null || h.isEmpty() ? url : h + (i < 0 ? "" : url.substring(i));
    }

    /**
     * bsae has already been through host(), so these .php endpoints are plain concatenation and
     * need no further host() call.
     */
    public static String home =bsae + "/index.php";//首页
    public static String jkgl_detail =bsae + "/jkgl_detail.php";//精选与推荐点击获取详情
    public static String hongbao =bsae + "/red_packet.php";//优惠券
    public static String advertst =bsae + "/adverts.php";//广告类
    public static String bm_status =bsae + "/bm_status.php";//报名状态
    public static String create_contact =bsae + "/create_contact.php";//在线客服
    public static String bm_commit =bsae + "/bm_commit.php";//报名
    public static String bm_confrim =bsae + "/bm_confrim.php";//报名页信息
    public static String my_course =bsae + "/my_course.php";//我的预约详情
    public static String s_course_eva =bsae + "/s_course_eva.php";//课程评价
    public static String course_cancel =bsae + "/course_cancel.php";//取消约车
    public static String read_code =bsae + "/read_code.php";//读取字典
    public static String s_wallet_detail =bsae + "/s_wallet_detail.php";//提现记录和收益记录
    public static String my_data =bsae + "/my_data.php";//个人中心数据展示
    public static String get_token =bsae + "/qiniu/get_token.php";//获取七牛token
    public static String check_version =bsae + "/check_version.php";//版本升级
    public static String update_photo =bsae + "/update_photo.php";//头像更换
    public static String s_ali_commit =bsae + "/s_ali_commit.php";//支付宝账号绑定
    public static String s_update_ali =bsae + "/s_update_ali.php";//支付宝修改
    public static String update_name =bsae + "/update_name.php";//姓名修改
    public static String update_password =bsae + "/update_password.php";//密码修改
    public static String update_phone =bsae + "/update_phone.php";//手机号修改
    public static String s_wallet =bsae + "/s_wallet.php";//钱包
    /**
     * This page sits outside the /1.2 prefix, so it is built from its own full URL and rewritten
     * separately instead of being derived from bsae.
     */
    public static String Presentation =host("https://api.app-server.example/html/Presentation.html");//演示
    public static String my_coupon =bsae + "/my_coupon.php";//我的优惠券
    public static String coupon_detail =bsae + "/coupon_detail.php";//优惠券详情
    public static String wx_pay =bsae + "/wx_pay.php";//充值
    public static String pay_for_cz =host("https://api.app-server.example/wx_pay/pay_for_cz.php");//充值
    public static String pay_for_bmf =host("https://api.app-server.example/wx_pay/pay_for_bmf.php");//报名
    public static String pwdPaySign =host("https://api.app-server.example/pwdPay/pwdPaySign.php");
    public static String view =bsae + "/view.php";//资讯
    public static String join_bm =bsae + "/join_bm.php";//加入同班
    public static String tb_detail =bsae + "/tb_detail.php";//同班流程
    public static String drivingelite =bsae + "/tc_detail.php";//驾校精英详情
    public static String poly_ysxy =host("https://api.app-server.example/html/poly_ysxy.html");//隐私协议
    public static String poly_grxxsm =host("https://api.app-server.example/html/poly_grxxsm.html");//个人信息声明
    /**
     * The property replaces any host, including this external one, so with parrot.host set this
     * URL also points at the local backend.
     */
    public static String guiji =host("http://m-k08488302.zuzuche.com");
    public static String guijijai =host("http://tidl.zuzuche.com/?from_topic=2a5ea3b67b7eee9b9f1e12abc90bf291");
    public static String infomation =host("https://api.app-server.example/html/Infotemplate.html");//个人信息模板
    public static String data_compate =host("https://api.app-server.example/html/prepareInfo.html");//资料对比
    public static String flow_learn =host("https://api.app-server.example/driving/html/apply-online/driving-process.html");//许可流程学习
    public static String order_test =host("https://api.app-server.example/DrivingTest/orderTest.html ");//顺序模拟考试
    public static String randtest =host("https://api.app-server.example/DrivingTest/randTest.html ");//随机模拟考试
    public static String onerule =host("https://api.app-server.example/driving/html/driving-way/oneSubjectsTestRule.html");//科目一考试规则
    public static String oneskill =host("https://api.app-server.example/driving/html/driving-way/answer-technique.html");//解题技巧
    public static String tworule =host("https://api.app-server.example/driving/html/driving-way/twoSubjectsTestRule.html");//科目二考试规则
    public static String twoskill =host("https://api.app-server.example/driving/html/driving-way/twoSubjectValuable.html");//科目二易错点
    public static String threerule =host("https://api.app-server.example/driving/html/driving-way/threeSubjectsTestRule.html");//科目三考试规则
    public static String threeskill =host("https://api.app-server.example/driving/html/driving-way/threeSubjectValuable.html");//极限位置易扣分操作
    public static String fourrule =host("https://api.app-server.example/driving/html/driving-way/fourSubjectsTestRule.html");//科目四考试规则
    public static String fourskill =host("https://api.app-server.example/driving/html/driving-way/answer-technique.html");//考试技巧
    public static String Safetybelt =host("https://api.app-server.example/html/Safetybelt.html ");//安全带
    public static String TheIgnitionSwitch =host("https://api.app-server.example/html/TheIgnitionSwitch.html ");//点火开关
    public static String Clutch =host("https://api.app-server.example/html/Clutch.html ");//离合器
    public static String SteeringWheel =host("https://api.app-server.example/html/SteeringWheel.html ");//方向盘
    public static String AcceleratorPedal =host("https://api.app-server.example/html/AcceleratorPedal.html ");//加速踏板
    public static String BrakePedal =host("https://api.app-server.example/html/BrakePedal.html ");//制动踏板
    public static String SeatAdjustment =host("https://api.app-server.example/html/SeatAdjustment.html ");//座椅调整
    public static String Rearviewmirror =host("https://api.app-server.example/html/Rearviewmirror.html ");//后视镜
    public static String jkgl =bsae +"/jkgl.php";//筛选
    public static String judgedistance =host("https://api.app-server.example/html/judgedistance.html ");//车距的判断
    public static String Gearoperation =host("https://api.app-server.example/html/Gearoperation.html ");//档位操作
    public static String light =host("https://api.app-server.example/html/light.html ");//灯光
    public static String Straightline =host("https://api.app-server.example/html/Straightline.html ");//直线行驶


//下单界面
    public  static  String payinfo =host("https://cc.app-server.example/order/info?order_no=13738");
    //专车端
   public static  String zhuanche=host("https://cc.app-server.example/");
   /**
    * Holds a path only, with no scheme or host, so host() never sees it and a base must be
    * prepended before it can be requested.
    */
   public static  String xingcheng="/api/v1/user/trip";//行程
    public static  String xingchengdetail="/api/v1/order";//行程和试学详情
    public static  String shixue=host("http://admin.app-server.example/App/TrialStudy");//申请试学
    public static  String dingdangujia="/api/v1/order/price/estimate";//订单估价

    /**
     * Returns the last value given to setToken or written directly to the field, and null before
     * either. Reads and writes go to one static field shared across the process, with no
     * synchronization.
     */
    public static  String getToken() {
        return token;
    }

    public static void setToken(String token) {
        API.token = token;
    }

    public static String getUsername() {
        return username;
    }

    public static void setUsername(String username) {
        API.username = username;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String phone) {
        API.phone = phone;
    }

    public static String getMoney() {
        return money;
    }

    public static void setMoney(String money) {
        API.money = money;
    }

    /**
     * There is no path after the host, so when parrot.host is set this becomes exactly the
     * property's value.
     */
    public static String baseApi=host("http://203.0.113.10");
    /**
     * These are relative paths. neworder and cancel hold the same text, so whatever distinguishes
     * those requests has to come from the caller, not from this string.
     */
    public static String city="/api/v1/city";
    public static String drivers="/api/v1/nearby/drivers";
    public static String neworder="/api/v1/order";
    public static String cancel="/api/v1/order";
    public static String poll="/api/v1/order/status";
    public static String polladdress="/api/v1/order/diver/address";
    public static String refresh="/api/v1/order/refresh";
    public static String paymoney="/api/v1/money/pay";
    public static String comment="/api/v1/order/comment";
    public static String serving="/api/v1/order/in/serving";
    public static String history="/api/v1/user/location/history";

    /**
     * The field is public as well as wrapped by a setter, so writes can bypass setCarPhone; each
     * session field below works the same way.
     */
    public static String carPhone;

    public static String getCarPhone() {
        return carPhone;
    }

    public static void setCarPhone(String carPhone) {
        API.carPhone = carPhone;
    }

    public static String num;

    public static String getNum() {
        return num;
    }

    public static void setNum(String num) {
        API.num = num;
    }


    public static String cd;

    public static String getCd() {
        return cd;
    }

    public static void setCd(String cd) {
        API.cd = cd;
    }

    public static String opt;

    public static String getOpt() {
        return opt;
    }

    public static void setOpt(String opt) {
        API.opt = opt;
    }

    public static String latitude;

    public static String getLatitude() {
        return latitude;
    }

    public static void setLatitude(String latitude) {
        API.latitude = latitude;
    }

    public static String longitude;

    public static String getLongitude() {
        return longitude;
    }

    public static void setLongitude(String longitude) {
        API.longitude = longitude;
    }


    public static String type;//预约类型

    public static String getType() {
        return type;
    }

    public static void setType(String type) {
        API.type = type;
    }

    public static String nPhone;//预约手机号

    public static String getnPhone() {
        return nPhone;
    }

    public static void setnPhone(String nPhone) {
        API.nPhone = nPhone;
    }

    public static String state;

    public static String getState() {
        return state;
    }

    public static void setState(String state) {
        API.state = state;
    }

    public static String phone;

    public static String money;

    public static String username;

    /**
     * Fields may be declared after the methods that read them. This one stays null until setToken
     * or a direct write.
     */
    public static String token;
}
