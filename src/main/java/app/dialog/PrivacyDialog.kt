/*
 * Shows a non-dismissable consent dialog whose text has two tappable spans that open the service
 * agreement and the privacy policy through `AgreementUtils`. The layout, spans and cancel handler
 * are built once in the constructor. The OK button gets no handler until `showWithOkListener` is
 * called, and that call attaches the caller's callback and shows the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.qianfan.baidu.R
import com.sylaza.forum.util.AgreementUtils
import com.wangjing.utilslibrary.DisplayUtil
import com.wangjing.utilslibrary.ViewUtil

/**
 * 隐私政策弹窗
 */
class PrivacyDialog(context: Context, private var hasOperator: Boolean, theme: Int) : Dialog(context, theme) {
    private var contentTv: TextView? = null
    /**
     * This is null until `initView` runs. It has no click handler unless `showWithOkListener` was
     * used, so a plain `show()` leaves OK inert.
     */
    var okButton: AppCompatButton? = null
    var cancelButton: AppCompatButton? = null
    private var ownerContext: Context? = null
    private var contentBuilder: SpannableStringBuilder? = null

    /**
     * The secondary constructors only fill in defaults: `hasOperator` is false and the theme is
     * `DialogTheme`.
     */
    constructor(context: Context) : this(context, false, R.style.DialogTheme)
    constructor(context: Context, hasOperator: Boolean) : this(context, hasOperator, R.style.DialogTheme)

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOkClick(okListener: () -> Unit, view: View) {
        okListener()
        dismiss()
    }

    private fun initView() {
        setContentView(com.sylaza.forum.R.layout.dialog_privacy)
        contentTv = findViewById(com.sylaza.forum.R.id.con_privacy)
        okButton = findViewById(com.sylaza.forum.R.id.ok_privacy)
        cancelButton = findViewById(com.sylaza.forum.R.id.cancel_privacy)
        val llParent = findViewById<LinearLayout>(com.sylaza.forum.R.id.ll_privacy)
        ViewUtil.setRoundBackground(llParent, Color.WHITE, DisplayUtil.dp2px(ownerContext, 6f))
        // Without `LinkMovementMethod`, the TextView would not send taps to the `ClickableSpan`s
        // added below, and the agreement links would not respond.
        contentTv?.movementMethod = LinkMovementMethod.getInstance()
        setCanceledOnTouchOutside(false)
        // Together with the line above, this means neither outside taps nor the back key close the
        // dialog. Only the two buttons do.
        setCancelable(false)

        // The text is built in this order: the leading prompt, the service agreement span, the
        // joining character, then the privacy policy span. Each span covers its whole bracketed
        // title, from 0 to its length.
        contentBuilder = SpannableStringBuilder()
        contentBuilder?.append("请阅读并同意")

        val strServiceAgreement = SpannableString("《软件许可及服务协议》")
        strServiceAgreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementUtils.openServiceAgreement(ownerContext)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // After the default link styling is applied, the underline is turned off. The
                // colour comes from the `ForegroundColorSpan` set on the same range.
                ds.isUnderlineText = false
            }
        }, 0, strServiceAgreement.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        strServiceAgreement.setSpan(ForegroundColorSpan(Color.parseColor("#4B8DFF")), 0, strServiceAgreement.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder?.append(strServiceAgreement)

        contentBuilder?.append("和")
        val strPrivacyAgreement = SpannableString("《隐私政策》")
        strPrivacyAgreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementUtils.openPrivacyPolicy(ownerContext)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 0, strPrivacyAgreement.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        strPrivacyAgreement.setSpan(ForegroundColorSpan(Color.parseColor("#4B8DFF")), 0, strPrivacyAgreement.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder?.append(strPrivacyAgreement)
        contentTv?.text = contentBuilder
        cancelButton?.setOnClickListener { onCancelClick(it) }
    }

    /**
     * This replaces any earlier OK handler. The callback runs before `dismiss()`.
     */
    fun showWithOkListener(okListener: () -> Unit) {
        okButton?.setOnClickListener { onOkClick(okListener, it) }
        show()
    }

    /**
     * This init block comes after the property initializers, which run in textual order. If it
     * were moved above them, the `= null` initializers would wipe out the views and builder that
     * `initView` had just assigned.
     */
    init {
        ownerContext = context
        initView()
    }
}
