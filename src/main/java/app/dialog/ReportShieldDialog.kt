/*
 * Shows a bottom-anchored, full-width sheet with block, report and cancel actions for one user id.
 * Block and report first check login and send logged-out users to the login screen. Every action
 * dismisses the sheet. Blocking sends an asynchronous request and only reports success with a
 * toast.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import user.UserManager
import api.BlockApi
import app.net.ApiCallback
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.ShieldUtil
import com.sylaza.forum.R
import com.sylaza.forum.util.AgreementUtils
import com.wangjing.utilslibrary.DisplayUtil
import http.HttpManager
import retrofit2.Call

class ReportShieldDialog(context: Context, userid: Int) : Dialog(context, R.style.transparent_dialog) {
    var ownerContext: Context = context
    var userId = 0
    lateinit var shieldTv: TextView
    lateinit var reportTv: TextView
    lateinit var cancleTv: TextView

    /**
     * The sheet is dismissed right away, even though `blockUser` finishes later. Its callback uses
     * `ownerContext`, not the dialog's views.
     */
    fun onShieldClick(view: View) {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin()
        } else {
            blockUser()
        }
        dismiss()
    }

    fun onReportClick(view: View) {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin()
        } else {
            ShieldUtil.reportUser(ownerContext, userId)
        }
        dismiss()
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    fun blockUser() {
        // If `create` or `blockUser` returns null, the `?.` skips the request and nothing happens.
        val call = HttpManager.getInstance().create(BlockApi::class.java).blockUser(userId)
        call?.enqueue(object : ApiCallback<BaseEntity<Any>>() {
            override fun onSuc(response: BaseEntity<Any>?) {
                Toast.makeText(ownerContext, ownerContext.getString(com.qianfan.baidu.R.string.block_success), Toast.LENGTH_SHORT).show()
            }

            // Non-success return codes, network failures and the completion hook are all ignored,
            // so only a success gives feedback.
            override fun onOtherRet(response: BaseEntity<Any>?, ret: Int) {
            }

            override fun onFail(call: Call<BaseEntity<Any>?>?, t: Throwable?, httpCode: Int) {
            }

            override fun onAfter() {
            }

        })
    }

    /**
     * `ownerContext` is set by its initializer above before this block runs, which `initView`
     * needs for the screen width.
     */
    init {
        this.userId = userid
        initView()
    }

    fun initView() {
        setContentView(R.layout.dialog_report_shield)
        shieldTv = findViewById(R.id.tv_shield_dialog)
        reportTv = findViewById(R.id.tv_report_dialog)
        cancleTv = findViewById(R.id.tv_dialog_report_shield)
        setCanceledOnTouchOutside(false)
        // Together with bottom gravity, this makes the dialog span the whole screen width as a
        // bottom sheet, with its height set by its content.
        window?.setLayout(DisplayUtil.getScreenWidth(ownerContext), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        shieldTv.setOnClickListener { onShieldClick(it) }
        reportTv.setOnClickListener { onReportClick(it) }
        cancleTv.setOnClickListener { onCancelClick(it) }
    }
}
