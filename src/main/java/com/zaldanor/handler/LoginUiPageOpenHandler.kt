/*
 * Opens a login UI page for a route request. post splits the request's page name into a memo and a
 * page index, and openActivity loads the activity class that those values name by reflection, then
 * launches it. If that class can't be found, the configured default page is used instead, and
 * Router.onResponse tells the requester which page that is. The request id goes into the intent
 * extras so that the opened page can match its answer to the route request.
 */
package com.zaldanor.handler

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.Router
import com.zaldanor.android.core.route.loginUi.LoginUiPageOpenRequest
import com.zaldanor.android.core.route.loginUi.UrlLoginUi
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils

import io.reactivex.Observable

class LoginUiPageOpenHandler:RouteHandler<String> {
    companion object{
        const val ARG_PAGE_FROM: String = "arg_page_from";
        const val ARG_PAGE_TYPE: String = "arg_page_type";
        const val REQUEST_ID: String = "REQUEST_ID";
    }

    private fun openActivity(requestId: String,memo: String,pageIndex: String,pageFrom: String,pageType:Int,requestCode: Int) {
        val defaultMemo=AppContext.getConfig("LOGIN_UI_DEFAULT_MEMO")
        val defaultIndex=AppContext.getConfig("LOGIN_UI_DEFAULT_MEMO_INDEX").first()

        var c: Class<Activity>
        try {
            // The class name is built from memo and pageIndex: memo "ab" with index "7" gives
            // com.zaldanor.loginPolicy.memoab.activity.LoginPolicyMemoab7Activity.
            c = Class.forName("com.zaldanor.loginPolicy.memo" + memo + ".activity.LoginPolicyMemo" + memo + pageIndex + "Activity") as Class<Activity>
        } catch (e: Exception) {
             try {
                 //找不到就用默认配置的页面
                 Router.onResponse(requestId,"$defaultMemo$defaultIndex")
                 // defaultIndex is a Char, so adding 16 shifts its code point, the same shift post
                 // applies to a page name's last character.
                 c = Class.forName("com.zaldanor.loginPolicy.memo" + defaultMemo + ".activity.LoginPolicyMemo" + defaultMemo + ""+(defaultIndex+2*8)+"Activity") as Class<Activity>
             }catch (e: Exception) {
                 ToastUtils.showLong("can't find $defaultMemo$defaultIndex")
                 return
             }
        }

        val intent = Intent(AppContext.peekContext(), c)
        val bundle = bundleOf("arg_page_from" to pageFrom, "arg_page_type" to pageType);
        intent.putExtras(bundle);
        intent.putExtra(REQUEST_ID,requestId);
        val mContext=AppContext.peekContext()
        // Only an AppCompatActivity context gets a result back for requestCode; any other context
        // needs FLAG_ACTIVITY_NEW_TASK to start the activity, and no result comes back.
        if (mContext is AppCompatActivity) {
            mContext.startActivityForResult(intent,requestCode)
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }
    }

    override fun getUrl(): String {
        return UrlLoginUi.URL_LOGIN_UI_PAGE_OPEN
    }

    override fun post(request: RouteRequest<String>) {
        if (request is LoginUiPageOpenRequest) {
            try {
                // The page name "xy!" gives memo "xy" and index "1", because '!' plus 16 is '1'. A
                // null pageName or pageFrom throws here and goes to the catch.
                val pageName=request.pageName!!
                val pageFrom=request.pageFrom
                //最后一个字符偏移16作为pageIndex，其余部分为memo
                openActivity(request.id,pageName.substring(0,pageName.length-1), (pageName.last()+16).toString(),pageFrom!!,request.pageType,request.requestCode)
            }catch (e:Exception){
                // On any failure, the configured default page opens, with an empty pageFrom and a
                // pageType parsed from config.
                openActivity(request.id,AppContext.getConfig("LOGIN_UI_DEFAULT_MEMO"), AppContext.getConfig("LOGIN_UI_DEFAULT_MEMO_INDEX"),"",AppContext.getConfig("BUI_DEFAULT_MEMO").toInt(),request.requestCode)
                LogUtils.e("LoginUiPageOpenHandler err $e")
            }

        }

    }
}
