/*
 * Drives the account tab: when it becomes visible with a stored token, it posts that token to the
 * profile endpoint, shows the returned name and avatar, and keeps name, avatar path, user id and
 * phone in fields for later use. Taps on the bound views open account screens, and each account
 * action first checks that API.getToken() is non-null and non-empty; otherwise it shows a login
 * prompt. The QR card that Code() builds from the cached fields leads to a second share sheet
 * whose links carry the same user id and phone. A scanned code comes back through onActivityResult
 * and is posted by commit(). Bound view fields go null after onDestroyView, so asynchronous
 * callbacks check them before touching the UI.
 */
package com.example.administrator.parrotdriving.Mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.administrator.parrotdriving.API.API;
import com.example.administrator.parrotdriving.Mine.activity.AboutActvity;
import com.example.administrator.parrotdriving.Mine.activity.CodeActvity;
import com.example.administrator.parrotdriving.Mine.activity.CommentActivity;
import com.example.administrator.parrotdriving.Mine.activity.CouponsActivity;
import com.example.administrator.parrotdriving.Mine.activity.FulfillActivity;
import com.example.administrator.parrotdriving.Mine.activity.OpinionActvity;
import com.example.administrator.parrotdriving.Mine.activity.PersonalActivity;
import com.example.administrator.parrotdriving.Mine.activity.WalletActivity;
import com.example.administrator.parrotdriving.Mine.activity.WaltActivity;
import com.example.administrator.parrotdriving.Mine.bean.ERWEIMA;
import com.example.administrator.parrotdriving.Mine.bean.MineBean;
import com.example.administrator.parrotdriving.R;
import com.example.administrator.parrotdriving.View.LazyLoadFragment;
import com.example.administrator.parrotdriving.wcg.login.activity.LoginActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.liji.circleimageview.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sdsmdg.tastytoast.TastyToast;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.wj.refresh.OnRefreshListener;
import com.wj.refresh.PullRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import org.json.JSONException;
import org.json.JSONObject;

//我的页面
public class MineFragment extends LazyLoadFragment implements View.OnClickListener, OnRefreshListener {

    private String TAG = "MineFragment";
    Unbinder unbinder;

    @BindView(R.id.iv_opinion)
    ImageView ivOpinion;
    @BindView(R.id.iv_parrot)
    ImageView ivParrot;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.iv_touxiang)
    CircleImageView ivTouxiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.parrot)
    AutoRelativeLayout parrot;
    @BindView(R.id.opinion)
    AutoRelativeLayout opinion;
    @BindView(R.id.refresh_layout)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.m_title)
    ImageView mTitle;
    @BindView(R.id.wallet)
    AutoLinearLayout wallet;
    @BindView(R.id.walt)
    AutoLinearLayout walt;
    @BindView(R.id.discounts)
    AutoLinearLayout discounts;
    @BindView(R.id.comment)
    AutoLinearLayout comment;
    @BindView(R.id.fulfill)
    AutoLinearLayout fulfill;
    @BindView(R.id.share)
    AutoRelativeLayout share;
    @BindView(R.id.e_mail)
    ImageView eMail;
    /**
     * Sheet for sharing the app download link; its item clicks go to this fragment's onClick,
     * where the share starts.
     */
    private PopupWindow mPopupWindow;
    /**
     * Invite sheet opened from the QR card. It stays null until PopueWindow() first runs, hence
     * the null checks in mShareListener.
     */
    private PopupWindow nPopupWindow;
    private TextView tv_cancel;
    /**
     * These item views are shared by both sheets and are overwritten by whichever sheet was built
     * last.
     */
    private AutoLinearLayout wechat;
    private AutoLinearLayout qq;
    private AutoLinearLayout xinlang;
    private AutoLinearLayout pengyouquan;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Reused for every launch, including the one made from the camera-permission callback.
     */
    private Intent intent;

    /**
     * These four are filled only by a successful http() response. They stay null before that and
     * keep their last values after a failed refresh.
     */
    private String name;
    private String imgurl;
    private String user_id;
    private String phone;
    /**
     * Holds the most recent QR image made by Code().
     */
    private Bitmap bitmap = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Posts the token to API.my_data with up to 3 retries and branches on the JSON code field. "0"
     * fills the header and caches the profile, "9010" and "1015" prompt for login, and anything
     * else shows msg as an error toast. Called when the tab becomes visible, after
     * PersonalActivity answers with result 4, and on pull-down refresh. The token is concatenated
     * into a string, so a null token is sent as the text "null".
     */
    private void http() {
        Log.e(TAG, "http: " + API.getToken());
        OkGo.<String>post(API.my_data)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", "" + API.getToken() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        Log.e(TAG, "onSuccess: " + response.body());
                        // The tab's views are gone (another tab was chosen first): nothing to fill.
                        if (tvName == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A reply without a code gets optString's empty default, matches no
                            // branch and ends in ERROR.
                            if (jsonObject.optString("code").equals("0")) {
                                // The body is parsed a second time into MineBean for typed access
                                // to its data object.
                                MineBean info = MineBean.fromJson(response.body());
                                tvName.setText(info.getData().getName());
                                name = info.getData().getName();
                                imgurl = info.getData().getPath();
                                user_id = info.getData().getUser_id();
                                phone = info.getData().getPhone();
                                // Runs only after the tvName check, so the header views are still
                                // bound; Glide loads the avatar asynchronously.
                                Glide.with(getContext()).load(info.getData().getPath()).into(ivTouxiang);
                            } else if (jsonObject.optString("code").equals("9010")) {
                                Relogin("提示","登录信息已失效，请重新登录！","重新登录");
                            }else if (jsonObject.optString("code").equals("1015")) {
                                Relogin("提示","您还没有登录，请登录！","登录");
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the header keeps whatever it
                            // showed before.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Registers pull refresh and builds both share listeners once the views exist. mShareListener
     * serves the download sheet and also closes the invite sheet if one was made, while
     * nShareListener serves only the invite sheet.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(this);

        mShareListener = new ShareListener() {
            @Override
            public void shareSuccess() {
                Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
                // mPopupWindow is set by the time this runs, since this listener is passed only
                // from onClick, which the download sheet's items trigger.
                mPopupWindow.dismiss();
                if (nPopupWindow != null) {
                    nPopupWindow.dismiss();
                }
            }

            @Override
            public void shareFailure(Exception e) {
                Toast.makeText(getContext(), "分享失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                mPopupWindow.dismiss();
                if (nPopupWindow != null) {
                    nPopupWindow.dismiss();
                }
            }

            @Override
            public void shareCancel() {
                Toast.makeText(getContext(), "取消分享", Toast.LENGTH_SHORT).show();
                mPopupWindow.dismiss();
                if (nPopupWindow != null) {
                    nPopupWindow.dismiss();
                }
            }
        };

        nShareListener = new ShareListener() {
            @Override
            public void shareSuccess() {
                Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();

                // Handed only to shares started from the invite sheet, so nPopupWindow exists by
                // then.
                nPopupWindow.dismiss();
            }

            @Override
            public void shareFailure(Exception e) {
                Toast.makeText(getContext(), "分享失败" + e.getMessage(), Toast.LENGTH_SHORT).show();

                nPopupWindow.dismiss();
            }

            @Override
            public void shareCancel() {
                Toast.makeText(getContext(), "取消分享", Toast.LENGTH_SHORT).show();

                nPopupWindow.dismiss();
            }
        };
    }

    /**
     * Routes taps by view id, and null and empty tokens both count as logged out. Name,
     * description and the see icon open PersonalActivity for a result. Wallet, walt, discounts,
     * comment, fulfill, the QR title and the scan icon also need a token. The opinion and about
     * entries and both share entries open without one.
     */
    @OnClick({R.id.tv_name, R.id.tv_content, R.id.m_title, R.id.iv_see, R.id.iv_opinion, R.id.e_mail,
            R.id.discounts, R.id.parrot, R.id.opinion, R.id.comment, R.id.fulfill, R.id.wallet, R.id.walt,
            R.id.share, R.id.iv_parrot, R.id.iv_share})
    public void cilck(View view) {
        switch (view.getId()) {
            case R.id.iv_see:
                if (API.getToken() != null && !API.getToken().equals("")) {
                    intent = new Intent(getContext(), PersonalActivity.class);
                    // Request code 1 pairs with onActivityResult, which reloads the profile when
                    // this screen answers with result code 4.
                    startActivityForResult(intent, 1);
                } else {
                    Relogin("提示","您还没有登录，请登录！","登录");
                }
                break;
            case R.id.share:
                showPopueWindow();
                break;
            case R.id.tv_name:
                if (API.getToken() != null && !API.getToken().equals("")) {
                    intent = new Intent(getContext(), PersonalActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    Relogin("提示","您还没有登录，请登录！","登录");
                }

                break;
            case R.id.tv_content:
                if (API.getToken() != null && !API.getToken().equals("")) {
                    intent = new Intent(getContext(), PersonalActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    Relogin("提示","您还没有登录，请登录！","登录");
                }

                break;
            case R.id.iv_opinion:
                intent = new Intent(getContext(), OpinionActvity.class);
                startActivity(intent);
                break;
            case R.id.iv_parrot:
                intent = new Intent(getContext(), AboutActvity.class);
                startActivity(intent);
                break;
            case R.id.wallet:
                if (API.getToken() != null && !API.getToken().equals("")) {
                    intent = new Intent(getContext(), WalletActivity.class);
                    startActivity(intent);
                } else {
                    Relogin("提示","您还没有登录，请登录！","登录");
                }

                break;
            case R.id.m_title:
                if (API.getToken() != null && !API.getToken().equals("")) {
                    // Passes the cached profile fields. They are null until http() has
                    // succeeded, and the card waits for them.
                    if (user_id != null) {
                        Code(name, imgurl, user_id, phone);
                    }
                } else {
                    Relogin("提示","您还没有登录，请登录！","登录");
                }
                break;
            case R.id.e_mail:
                if (API.getToken() != null && !API.getToken().equals("")) {
                    // The scanner needs the camera. If permission is already held it starts at
                    // once; otherwise the same launch runs from permissionGranted.
                    if (PermissionsUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                        //拥有了指定权限
                        intent = new Intent(getContext(), CodeActvity.class);
                        // REQUEST_CODE routes the scan result to the QR branch of
                        // onActivityResult.
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        // A denial only shows a toast and launches nothing, so the next tap on the
                        // icon repeats the request.
                        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                //用户同意了授权
                                intent = new Intent(getContext(), CodeActvity.class);
                                startActivityForResult(intent, REQUEST_CODE);
                            }

                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                //用户拒绝了授权
                                Toast.makeText(getContext(), "用户拒绝了访问摄像头,请手动打开相机权限！", Toast.LENGTH_LONG).show();
                            }
                        }, new String[]{Manifest.permission.CAMERA});
                    }
                } else {
                    Relogin("提示","您还没有登录，请登录！","登录");
                }

                break;
            case R.id.opinion:
                intent = new Intent(getContext(), OpinionActvity.class);
                startActivity(intent);
                break;
            case R.id.parrot:
                intent = new Intent(getContext(), AboutActvity.class);
                startActivity(intent);
                break;
            case R.id.discounts:
                if (API.getToken() != null && !API.getToken().equals("")) {
                    intent = new Intent(getContext(), CouponsActivity.class);
                    startActivity(intent);
                } else {
                    Relogin("提示","您还没有登录，请登录！","登录");
                }

                break;
            case R.id.comment:
                if (API.getToken() != null && !API.getToken().equals("")) {
                    intent = new Intent(getContext(), CommentActivity.class);
                    startActivity(intent);
                } else {
                    Relogin("提示","您还没有登录，请登录！","登录");
                }

                break;
            case R.id.fulfill:
                if (API.getToken() != null && !API.getToken().equals("")) {
                    intent = new Intent(getContext(), FulfillActivity.class);
                    startActivity(intent);
                } else {
                    Relogin("提示","您还没有登录，请登录！","登录");
                }
                break;
            case R.id.walt:
                if (API.getToken() != null && !API.getToken().equals("")) {
                    intent = new Intent(getContext(), WaltActivity.class);
                    startActivity(intent);
                } else {
                    Relogin("提示","您还没有登录，请登录！","登录");
                }

                break;
            case R.id.iv_share:
                showPopueWindow();
                break;
        }
    }

    /**
     * The profile loads on becoming visible to the user, so it is fetched again each time the tab
     * is shown with a token, and lazyLoad is left empty. This can run before the views are bound,
     * which is why http() checks tvName in its callback.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && API.getToken() != null && !API.getToken().equals("")) {
            http();
        }
    }

    @Override
    protected void lazyLoad() {
    }

    // 标记请求的照相
    public static final int REQUEST_CODE = 111;
    /**
     * Both are created in onViewCreated and passed to ShareUtil.shareMedia, by the download sheet
     * and the invite sheet respectively.
     */
    private ShareListener mShareListener;
    private ShareListener nShareListener;

    /**
     * Handles two request codes independently: code 1 with result 4 reloads the profile, and
     * REQUEST_CODE with data reads the scanner's bundle. A decoded result is posted through
     * commit(), a failed decode shows an error toast, and any other result type is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: " + data);
        if (requestCode == 1 && resultCode == 4) {
            http();
        }
        //扫描二维码回传
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            // A missing extras bundle returns early, which also skips the super call at the end.
            if (bundle == null) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                commit(result);
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                ERROR("解析失败,请检查二维码是否清晰或请重新扫描！");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 弹出自定义PopueWindow
    private void showPopueWindow() {
        // Builds a new download sheet on every call and replaces the earlier instance in
        // mPopupWindow. The items get this fragment as listener, so the actual shares happen in
        // onClick.
        View mView = View.inflate(getContext(), R.layout.pop_share, null);

        // The last argument makes the window focusable. The transparent background together with
        // setOutsideTouchable lets a tap outside the sheet dismiss it.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wechat = mView.findViewById(R.id.wechat);
        qq = mView.findViewById(R.id.qq);
        xinlang = mView.findViewById(R.id.xinlang);
        pengyouquan = mView.findViewById(R.id.pengyouquan);
        tv_cancel = mView.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(this);
        wechat.setOnClickListener(this);
        qq.setOnClickListener(this);
        xinlang.setOnClickListener(this);
        pengyouquan.setOnClickListener(this);

        mPopupWindow.setContentView(mView);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setAnimationStyle(R.style.pw_camera_photo_animation_up);
        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine, null);
        mPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the invite sheet shown after the QR card's share button. Unlike the download sheet,
     * its items carry their own listeners: the cancel item reopens the QR card from the cached
     * profile fields, and the share items send an invite link built from those fields through
     * nShareListener.
     */
    private void PopueWindow() {
        View mView = View.inflate(getContext(), R.layout.pop_share, null);

        nPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        wechat = mView.findViewById(R.id.wechat);
        qq = mView.findViewById(R.id.qq);
        xinlang = mView.findViewById(R.id.xinlang);
        pengyouquan = mView.findViewById(R.id.pengyouquan);
        tv_cancel = mView.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling returns to the QR card instead of only closing, and rebuilds the card
                // from the same cached fields.
                Code(name, imgurl, user_id, phone);
                nPopupWindow.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs name, user_id and phone, which only a successful http() response fills;
                // the QR card that leads here opens only then. The name goes into the link
                // Base64-encoded on one line and escaped for the query, and the content part
                // matches the QR payload from Code().
                ShareUtil.shareMedia(getContext(), 3, "好友邀请您学车啦", "您的好友在鹦鹉学车给您发了福利，快去～",
                        "https://api.app.example/codeSharing/dist/html/share.php?content=" + user_id +
                                "," + phone + ",1&name=" + android.net.Uri.encode(android.util.Base64.encodeToString(name.getBytes(), android.util.Base64.NO_WRAP)), "https://img.app.example/aywxc.png", nShareListener);
                // The sheet closes as soon as the share starts. The later dismiss in
                // nShareListener then acts on a window that is already closed.
                nPopupWindow.dismiss();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Same link as the wechat item, with platform number 1. For example, user_id 12,
               // phone 555 and name Ann give content=12,555,1&name=QW5u.
               ShareUtil.shareMedia(getContext(), 1, "好友邀请您学车啦", "您的好友在鹦鹉学车给您发了福利，快去～",
                        "https://api.app.example/codeSharing/dist/html/share.php?content=" + user_id +
                                "," + phone + ",1&name=" + android.net.Uri.encode(android.util.Base64.encodeToString(name.getBytes(), android.util.Base64.NO_WRAP)), "https://img.app.example/aywxc.png", nShareListener);
                nPopupWindow.dismiss();
            }
        });
        xinlang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Same link again, with platform number 4.
               ShareUtil.shareMedia(getContext(), 4, "好友邀请您学车啦", "您的好友在鹦鹉学车给您发了福利，快去～",
                        "https://api.app.example/codeSharing/dist/html/share.php?content=" + user_id +
                                "," + phone + ",1&name=" + android.net.Uri.encode(android.util.Base64.encodeToString(name.getBytes(), android.util.Base64.NO_WRAP)), "https://img.app.example/aywxc.png", nShareListener);
                nPopupWindow.dismiss();
            }
        });

        nPopupWindow.setContentView(mView);
        nPopupWindow.setOutsideTouchable(true);
        nPopupWindow.setTouchable(true);
        nPopupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x00000000);
        nPopupWindow.setBackgroundDrawable(cd);
        nPopupWindow.setAnimationStyle(R.style.pw_camera_photo_animation_up);
        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.code_title, null);
        nPopupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    // 提交扫描到的二维码内容
    private void commit(String result) {
        // Posts the scanned text with the token to API.create_contact. Code "0" parses the body
        // into ERWEIMA and confirms the friendship with the returned name. "1035" (already has an
        // inviter) and "1025" (already enrolled in a driving school) show the dialog_mine notice,
        // and other codes toast msg. It touches no bound views, so it has no tvName check.
        OkGo.<String>post(API.create_contact)
                .retryCount(3)
                .cacheTime(5000)
                .params("to_ken", "" + API.getToken() + "")
                .params("content", result)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {

                        Log.e(TAG, "onSuccess: " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("code").equals("0")) {
                                ERWEIMA info = ERWEIMA.fromJson(response.body());
                                Succeed("扫描成功", "您与" + info.getData().getName() + "已成为好友", "确认");
                            } else if (jsonObject.optString("code").equals("1035")) {
                                Nucceed("您已有邀请人", "无法再次被邀请，但可主动邀请其他人成为好友", "关闭");
                            } else if (jsonObject.optString("code").equals("1025")) {
                                Nucceed("您已报名驾校", "无法再次被邀请，但可主动邀请其他人成为好友", "关闭");
                            } else {
                                ERROR(jsonObject.optString("msg"));
                            }

                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the user sees no dialog.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Shows a prompt that cannot be cancelled; its single button opens LoginActivity and closes
     * the dialog, so that button is the only way out. The inner views are looked up after show()
     * because AlertDialog installs the custom view only when it is first shown, so findViewById
     * would return null before that.
     */
    public void Relogin(String title, String content, String bank) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_prompmm, null);
        dialog.setView(view);
        dialog.show();
        dialog.setCancelable(false);

        final TextView tv_titles = dialog.findViewById(R.id.tv_titles);
        final TextView tv_contens = dialog.findViewById(R.id.tv_contens);
        final TextView bank_home = dialog.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);

        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }
    /**
     * Uses the same dialog_prompmm layout as Relogin, but the button only dismisses. It is used
     * for a successful scan.
     */
    public void Succeed(String title, String content, String bank) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_prompmm, null);
        dialog.setView(view);
        dialog.show();
        dialog.setCancelable(false);

        final TextView tv_titles = dialog.findViewById(R.id.tv_titles);
        final TextView tv_contens = dialog.findViewById(R.id.tv_contens);
        final TextView bank_home = dialog.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);

        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses dialog_mine, whose body text view has the id content instead of tv_contens; the button
     * only dismisses.
     */
    public void Nucceed(String title, String content, String bank) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mine, null);
        dialog.setView(view);
        dialog.show();
        dialog.setCancelable(false);

        final TextView tv_titles = dialog.findViewById(R.id.tv_titles);
        final TextView tv_contens = dialog.findViewById(R.id.content);
        final TextView bank_home = dialog.findViewById(R.id.bank_home);
        tv_titles.setText(title);
        tv_contens.setText(content);
        bank_home.setText(bank);

        bank_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the QR card: the name, the avatar with a default image on load error, and a 400 by 400
     * code encoding user_id, phone and a trailing 1, for example 12,555,1. Its share button opens
     * the invite sheet and closes the card, and the cancel icon only closes it. The parameters
     * shadow the fields of the same names, and both callers pass those fields.
     */
    public void Code(String name, String imgurl, String user_id, String phone) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.code_title, null);
        dialog.setView(view);
        dialog.show();
        dialog.setCancelable(false);

        final TextView tvname = dialog.findViewById(R.id.name);
        final CircleImageView iv_touxiang = dialog.findViewById(R.id.iv_touxiang);
        final TextView tv_share = dialog.findViewById(R.id.tv_share);
        final ImageView iv_code = dialog.findViewById(R.id.iv_code);
        final ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);

        tvname.setText(name);
        Glide.with(getActivity()).load(imgurl).error(R.mipmap.morentouxiang3x).into(iv_touxiang);
        // With null fields the concatenation would encode the text null; cilck avoids this by
        // waiting until user_id is set.
        bitmap = CodeUtils.createImage((user_id + "," + phone + ",1"), 400, 400, null);
        iv_code.setImageBitmap(bitmap);

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopueWindow();
                dialog.dismiss();
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every @BindView field, and pending network and refresh callbacks rely on
        // that to skip their work.
        unbinder.unbind();
    }

    /**
     * Handles the download sheet's items, which showPopueWindow wires to this fragment. Each share
     * item sends the same app download link with its own platform number (4, 3 or 1), and
     * mShareListener closes the sheet when the share ends.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pengyouquan:
                ShareUtil.shareMedia(getContext(), 4, "鹦鹉学车", "鹦鹉学车app，你的驾考神器，根据自己的时间  来预约教练学车。", "https://api.app.example/html/download.html",
                        "https://img.app.example/aywxc.png", mShareListener);
                break;

            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                break;

            case R.id.wechat:
                ShareUtil.shareMedia(getContext(), 3, "鹦鹉学车", "鹦鹉学车app，你的驾考神器，根据自己的时间  来预约教练学车。", "https://api.app.example/html/download.html",
                        "https://img.app.example/aywxc.png", mShareListener);

                break;

            case R.id.qq:
                ShareUtil.shareMedia(getContext(), 1, "鹦鹉学车", "鹦鹉学车app，你的驾考神器，根据自己的时间  来预约教练学车。", "https://api.app.example/html/download.html",
                        "https://img.app.example/aywxc.png", mShareListener);

                break;

        }
    }

    public void ERROR(String message) {
        // Used both for server msg text and for failed scan decodes.
        TastyToast.makeText(getContext(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
    }

    @Override
    public void onPullDownRefresh() {
        // Waits one second on a Handler bound to the calling thread's looper. It then starts
        // http() and ends the spinner at once, without waiting for the response. Unlike
        // setUserVisibleHint, it does not check the token first.
        new Handler().postDelayed(new Runnable() {// 使用handler.postDelayed() 这里弄个Runnable()
            @Override
            public void run() {
                // The tab's views are gone: nothing to refresh.
                if (refreshLayout == null) return;
                // 在这里做即将执行操作
                http();
                refreshLayout.onRefreshComplete();  //下拉刷新完成
                Log.e(TAG, "run: 刷新");
            }
        }, 1000);// 1秒之后执行
    }

    @Override
    public void onPullUpRefresh() {
        // Pull-up loads nothing; it only clears the spinner after the same one-second delay, with
        // the same check for views unbound in the meantime.
        new Handler().postDelayed(new Runnable() {// 使用handler.postDelayed() 这里弄个Runnable()
            @Override
            public void run() {
                if (refreshLayout == null) return;
                // 在这里做即将执行操作
                Log.e(TAG, "run: upupupupup");
                refreshLayout.onRefreshComplete();  //上拉刷新完成
            }
        }, 1000);// 1秒之后执行
    }
}
