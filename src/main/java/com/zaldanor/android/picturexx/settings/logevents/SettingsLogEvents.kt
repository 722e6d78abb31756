/*
 * Holds the analytics event keys for the settings area: login, sign-up, password reset, profile
 * editing, VIP support and feedback, FAQ, legal and about pages, language choice, membership
 * management, reporting and account deletion. Each entry is a constant string on one object, and
 * the string value, not the Kotlin name, is the key that identifies an event. Many screens follow
 * a page_open, page_close, action, action_success and action_failure pattern. Several names share
 * one string value, so events sent under those names carry the same key.
 */
package com.zaldanor.android.picturexx.settings.logevents

import com.zaldanor.base.logs.LogEvents

/**
 * Every member is a const val, so Kotlin inlines each string into the calling code at compile
 * time. Changing a value here reaches other modules only once they are rebuilt.
 */
object SettingsLogEvents : LogEvents() {
    // 登录页相关
    // 点击Sign up
    const val Signup_Button_Signup = "register_sign_up"

    //  点击返回按钮
    const val Login_Button_Back = "login_back"

    /**
     * The login page's sign-in key uses the login_ prefix. The similar button on the sign-up page
     * is logged as register_sign_in through Signup_Signin.
     */
    const val Login_Button_Login = "login_sign_in"

    // Login Page
    // 打开登录页
    const val Login_Page = "login_page_open"

    // 关闭登录页
    const val Login_Page_Close = "login_page_close"

    // 登录成功
    const val Login_Success = "login_success"

    // 登录失败
    const val Login_Failure = "login_failure"

    // 点击忘记密码
    const val Login_Forget_Password = "login_forget_password"

    // 点击注册
    const val Login_Sign_Up = "login_sign_up"

    // 点击第三方登录（注册）
    const val Login_Third_Party_Login = "login_third_party_login"

    // 点击邮箱注册
    const val Login_Continue_With = "login_continue_with"

    // Signup Page
    // 打开注册页
    const val Signup_Page = "register_page_open"

    // 关闭注册页
    const val Signup_Page_Close = "register_page_close"

    // 点击返回按钮
    const val Signup_Back = "register_back"

    // 注册成功
    const val Signup_Success = "register_success"

    // 注册失败
    const val Signup_Failure = "register_failure"

    // 点击登录按钮
    const val Signup_Signin = "register_sign_in"

    // Forgot Password Page
    // 打开忘记密码页
    const val Forgot_Password_Email_Open = "forgot_password_email_open"

    //点击发送验证码按钮
    const val Forgot_Password_Email_Continue = "forgot_password_email_continue"

    //验证码发送成功
    const val Forgot_Password_Email_Success = "forgot_password_email_success"

    //验证码发送失败
    const val Forgot_Password_Email_Failure = "forgot_password_email_failure"

    // Verify Page
    // 打开验证码页
    const val Forgot_Password_Verify_Open = "forgot_password_verify_open"

    //点击重新发送按钮
    const val Forgot_Password_Verify_Resend = "forgot_password_verify_resend"

    // 点击VERIFY按钮
    const val Forgot_Password_Verify_Verify = "forgot_password_verify_verify"

    //验证通过
    const val Forgot_Password_Verify_Success = "forgot_password_verify_success"

    //验证不通过
    const val Forgot_Password_Verify_Failure = "forgot_password_verify_failure"

    //Change Password Page
    //打开重设密码页
    const val Forgot_Password_Change_Open = "forgot_password_change_open"

    //点击返回按钮
    const val Forgot_Password_Back = "forgot_password_back"

    //点击CHANGE PASSWORD按钮
    const val Forgot_Password_Change_Change_Password =
        "forgot_password_change_change_password"

    //提交成功
    const val Forgot_Password_Change_Success = "forgot_password_change_success"

    //提交不成功
    const val Forgot_Password_Change_Failure = "forgot_password_change_failure"

    // Settings
    // 进入设置页统计
    const val Settings = "settings_page"

    // Edit Profile
    //打开编辑用户资料
    const val Edit_Profile_Page = "settings_edit_profile_page"

    // 修改昵称统计
    const val Edit_Profile_Nickname = "settings_profile_nickname"

    // 修改头像统计
    const val Edit_Profile_Avatar = "settings_profile_headimg"

    // 点击保存
    const val Edit_Profile_Save = "settings_profile_save"

    // 编辑资料页关闭
    const val Edit_Profile_Page_Close = "settings_edit_profile_page_close"

    // 退出登录点击
    const val Settings_Account = "settings_account_click"

    // 设置主页关闭
    const val Settings_Close = "settings_close"

    // 点击编辑个人信息
    const val Settings_Edit_Profile = "settings_editprofile_click"

    /** 我的VIP支持 */
    // 设置-高级支持 统计
    const val Settings_VipSupport = "settings_mypremiumservice_click"

    // 设置-VIP支持页面
    const val VIP_Support_Page = "vip_support_page_open"

    // 设置-VIP支持发送
    const val VIP_Support_Send = "vip_support_send"

    // 设置-高级支持页 退出
    const val VIP_Support_Close = "vip_support_page_close"

    // 设置-VIP支持发送成功
    const val VIP_Support_Send_Success = "vip_support_send_success"

    // 设置-VIP支持发送失败
    const val VIP_Support_Send_Failure = "vip_support_send_failure"

    // 设置-反馈统计
    const val Settings_Suggestions = "settings_suggestionsissues_click"

    // 默认设置-反馈点击close统计
    const val Feedback_Close = "suggestion_issues_page_close"

    // 设置-反馈页面 打开
    const val Feedback_Page = "suggestion_issues_page_open"

    // 设置-反馈发送
    const val Feedback_Send = "suggestion_issues_send"

    // 默认设置-反馈发送成功统计
    const val Feedback_Send_Success = "suggestion_issues_send_success"

    // 默认设置-反馈发送失败统计
    const val Feedback_Send_Failure = "suggestion_issues_send_failure"

    /**
     * Unlike the other feedback keys above, this one starts with suggestion_ and not
     * suggestion_issues_. A filter on the suggestion_issues_ prefix therefore does not match it.
     */
    const val Feedback_SendContent_Click = "suggestion_sendcontent_click"

    // 设置-邀请朋友
    const val Settings_Share_To_Friends = "settings_share_click"

    // 默认设置-点击五星好评
    const val Settings_Rate_And_Review = "settings_encourage_click"

    // 默认设置-常见问题页
    const val Settings_FAQ_And_Help = "settings_faqandhelp_click"

    // FAQ页
    const val FAQ_And_Help = "faq_and_help_page"

    // 默认设置-FAQ页点击close
    const val FAQ_And_Help_Close = "faq_and_help_page_close"

    // FAQ页点击联系我们
    const val FAQ_And_Help_Contact_Us = "faq_and_help_contact_us"

    // 设置-隐私协议
    const val Settings_Privacy = "settings_privacy_click"

    // 设置-服务协议
    const val Settings_Terms_Of_Services = "settings_terms_click"

    // 设置-新版本服务协议
    const val Settings_New_Terms_Of_Use = "settings_newterms_click"

    // 设置-关于我们
    const val Settings_About_Us = "settings_about_click"

    // 关于我们-点击发邮件
    const val About_Us_Email = "settings_about_us_email"

    // 关于我们-点击协议
    const val About_Us = "settings_about_us_page"

    // 关于我们-点击关闭
    const val About_Us_Close = "settings_about_us_page_close"

    // 设置-选择语言
    const val Settings_Set_Language = "settings_setlanguage_click"

    // 默认设置-选择页点击choose
    const val Set_Language_Choose = "set_language_choose"

    // 会员管理
    // 设置 - 会员管理
    const val Settings_Manage_Membership = "settings_managemembership_click"

    /**
     * Opening key for the manage-membership page. Its close counterpart below is this same string
     * with _close appended.
     */
    const val Membership_Manage_Privilege = "manage_membership_page"

    // 会员管理界面关闭
    const val Membership_Manage_Privilege_Close = "manage_membership_page_close"

    // 点击My Premium Benefits
    const val Membership_Manage_Benefits = "manage_membership_benefits_page"

    // My Premium Benefits界面关闭
    const val Membership_Manage_benefits_Close = "manage_membership_benefits_close"

    /** 取消会员页 */
    // 进入邮箱填写页
    const val Membership_Manage_Start_Email_Input = "Membership_Manage_Email_Input"

    // 邮箱填写页统计
    const val Membership_Manage_Email_Input_Page = "manage_membership_email_page"

    // 邮箱填写页关闭
    const val Membership_Manage_Email_Input_Page_Close = "manage_membership_email_page_close"

    // 邮箱发送邮箱
    const val Membership_Manage_Send = "send_email"

    // 邮箱发送成功
    const val Membership_Manage_Send_Success = "send_email_succeed"

    // 邮箱发送失败
    const val Membership_Manage_Send_Failure = "send_email_failure"

    // cancel email send success, click Got it
    const val Membership_Manage_Got_It = "send_cancel_email_succeed_ok"

    // 继续享受会员
    const val Membership_Manage_Keep_My_Plan = "keep_my_plan"

    // 结束会员
    const val Membership_Manage_End_My_Plan = "end_my_plan"

    // Keep My Benefits
    const val Membership_Manage_Keep_My_Benefits = "keep_my_benefits"

    // End My Benefits
    const val Membership_Manage_End_My_Benefits = "end_my_benefits"
    /* *******  普通  ********** */
    /* 设置 - 举报 */
    const val Report_Page = "report_page_open" // 举报界面统计
    /**
     * Report keys use report_page_ for opening and closing and report_send for sending. The two
     * send results add _success and _failure.
     */
    const val Report_Close = "report_page_close" // 点击关闭按钮
    const val Report_Send = "report_send" // 发送
    const val Report_Send_Success = "report_send_success" // 举报界面成功回执
    const val Report_Send_Failure = "report_send_failure" // 举报界面失败回执
    /**
     * This is a separate string from Settings_Suggestions, so taps logged under each name are
     * counted apart.
     */
    const val Settings_Feedback = "settings_feedback_click" // 设置 - 反馈

    /* 删除账号页 */
    const val Delete_Account_Page = "delete_account_dialog_open" // 删除账号页
    /**
     * This key has no dialog segment, so a page close is logged under a different name from
     * Delete_Account_Dialog_Close.
     */
    const val Delete_Account_Page_Close = "delete_account_close" // 删除账号页关闭
    /**
     * Same string as Delete_Account_Dialog_Cancel, so events sent under either name are recorded
     * under one key.
     */
    const val Delete_Account_Cancel = "account_delete_cancel" // 删除账号页取消点击

    /* 删除账号相关弹窗 */
    const val Delete_Account_Dialog_Open = "delete_account_dialog_open" // 弹窗打开
    /**
     * The dialog's open key is the same string as Delete_Account_Page above. This close key
     * differs from Delete_Account_Page_Close.
     */
    const val Delete_Account_Dialog_Close = "delete_account_dialog_close" // 弹窗关闭
    const val Delete_Account_Dialog_Cancel = "account_delete_cancel" // 弹窗取消
    /**
     * Shares its value with Delete_Account_Delete on the next line.
     */
    const val Delete_Account_Dialog_Confirm = "account_delete_confirm" // 弹窗删除
    const val Delete_Account_Delete = "account_delete_confirm" // 去删除按钮
    /**
     * Same string as Delete_Account_Dialog_Check_Policy at the end of the object, so both names
     * produce a single key.
     */
    const val Delete_Account_Yes_I_Know_Click = "delete_account_check_policy" // 点击Yes, I know
    /**
     * The success and failure keys use the delete_account_ prefix with the _success and _failure
     * suffixes seen in the login, register, report and feedback results.
     */
    const val Delete_Account_Success = "delete_account_success" // 删除成功
    const val Delete_Account_Failure = "delete_account_failure" // 删除失败
    const val Delete_Account_Dialog_Check_Policy = "delete_account_check_policy" // 弹窗勾选政策
}
