/*
 * Holds the HTTP endpoint addresses used by the app as string constants. Each address is a script
 * file name appended to one shared base, built in a static initializer, so changing the root
 * passed to API.host moves every endpoint together.
 */
package com.example.administrator.parrotdriving.wcg.faramework.config;

public class AppConfig {

    public static final String Baseurl = com.example.administrator.parrotdriving.API.API.host("https://api.drivingschool.example/1.2/");
    public static final String eva = Baseurl + "eva.php";
    public static final String url_codelogin = Baseurl+"s_code_login.php";

    public static final String url_getcode = Baseurl+"verfiy_code.php";
    public static final String url_modify = Baseurl+"password_back.php";
    public static final String url_regist = Baseurl+"register.php";
    public static final String url_psdlogin = Baseurl + "s_password_login.php";
    public static final String url_orderpracticeinit = Baseurl+"student_bespeak.php";
    public static final String url_orderpractice = Baseurl+"cd_list.php";
    public static final String url_teacherdetail = Baseurl + "teacher_detail.php";
    public static final String url_placedetail = Baseurl + "cd_detail.php";
    public static final String url_ordercommit = Baseurl + "course_bespeak.php";


}
