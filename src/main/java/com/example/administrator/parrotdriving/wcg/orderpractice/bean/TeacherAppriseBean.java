package com.example.administrator.parrotdriving.wcg.orderpractice.bean;

import com.example.administrator.parrotdriving.wcg.login.bean.Verfycodebean;

/** eva.php answer: 1010 when the review was stored. */
public class TeacherAppriseBean extends Verfycodebean {
}
