/*
 * Shows a bottom sheet that recommends greetings to send to a user. The constructor inflates the
 * layout and anchors the window to the bottom at full width with a bottom animation. It also wires
 * up the list and a root view that closes on tap. showRecommend then fills the header, gives the
 * adapter the greetings with a click callback, and shows the dialog. Picking a greeting posts a
 * PaiGreetEvent on the application bus and then closes the dialog. The event carries the userId
 * passed to showRecommend, the picked position, and the target user id given to the constructor.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfan.baidu.R;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.sylaza.forum.MyApplication;
import com.sylaza.forum.entity.pai.PaiHiEntity;
import com.sylaza.forum.wedgit.adapter.PaiGreetAdpater;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

/*
 * 打招呼推荐弹窗
 */
public class GreetRecommendDialog extends Dialog {
    public RelativeLayout rootView;
    public Context context;
    public View contentView;
    public RecyclerView recyclerView;
    public ImageView avatarImage;//头像
    public TextView nameText;//名字
    public ImageView vipImage;//vip标签
    public PaiGreetAdpater adapter;
    public List<PaiHiEntity.PaiHiData> items;
    /**
     * Set once at construction and attached to every event this dialog posts, alongside the
     * per-call userId.
     */
    public String targetUserId ;

    public GreetRecommendDialog(Context context,String targetUserId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.targetUserId = targetUserId;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(com.sylaza.forum.R.layout.dialog_pai_friend_recommend, null);
        setContentView(contentView);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.qf_anim_bottom);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must exist before initViews, which hands this list to the adapter's constructor.
        items = new ArrayList<>();
        initViews();
    }

    public final void initViews() {
        avatarImage = contentView.findViewById(com.sylaza.forum.R.id.iv_avatar_greet);
        nameText = contentView.findViewById(com.sylaza.forum.R.id.tv_name_greet);
        vipImage = contentView.findViewById(com.sylaza.forum.R.id.iv_vip_greet);

        adapter = new PaiGreetAdpater(context, items);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        rootView = contentView.findViewById(com.sylaza.forum.R.id.root_view);
        // Taps on the root view that no child handles close the dialog without posting any event.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showRecommend(final int userId, List<PaiHiEntity.PaiHiData> greets, final String avatar, final String name, final boolean vip) {
        // Header setup is wrapped so that a failure here is only printed; the greetings are still
        // bound and the dialog is still shown.
        try {
            nameText.setText(name);
            if (vip) {
                vipImage.setVisibility(View.VISIBLE);
            } else {
                vipImage.setVisibility(View.GONE);
            }
            // Concatenating with "" always passes a string, so a null avatar arrives as the text
            // "null"; the default avatar is both the placeholder and the error image.
            ImageLoader.INSTANCE.loadImage(avatarImage, "" + avatar,
                    ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar)
                            .error(R.mipmap.icon_default_avatar)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setData(new PaiGreetAdpater.OnGreetClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos is the position reported by the adapter for the tapped greeting; the event
                // is posted before the dialog is dismissed.
                MyApplication.getBus().post(new PaiGreetEvent(userId, pos,targetUserId));
                dismiss();
            }
        }, greets);
        // show() comes last, so the header and the list are filled before the window appears.
        show();
    }
}
