/*
 * Bridges the Unity game to the QuickSDK channel SDK and TalkingData analytics through one lazily
 * created shared instance. initSDK(activity) keeps the activity and asks for runtime permissions.
 * Analytics and the channel SDK start when both permissions are already granted or when the
 * permission result arrives. setNotifier registers callbacks that turn login and pay results into
 * JSON passed to Unity through callUnity with a FunctionId code. Login state in islogin gates
 * doPay, and the activity forwards its lifecycle events to the matching Sdk methods.
 */
package com.unity3d.player;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tendcloud.tenddata.TDGAProfile;
import com.tendcloud.tenddata.TalkingDataGA;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKWrapper {

    /**
     * Shared by every getInstance() caller; created on the first call and then reused.
     */
    static SDKWrapper mInstance = null;

    public static SDKWrapper getInstance() {
        if (mInstance == null)
            mInstance = new SDKWrapper();
        return mInstance;
    }

    /**
     * Set by initSDK(activity) and passed to nearly every SDK call below, so initSDK(activity) has
     * to run before any of them.
     */
    private UnityPlayerActivity mActivity;

    /**
     * Stores the activity first because requestPermissions and the private initSDK both read
     * mActivity.
     */
    public void initSDK(UnityPlayerActivity activity) {
        mActivity = activity;
        requestPermissions();
    }

    /**
     * Analytics is initialized before the profile call at the end, and the orientation flag is set
     * before Sdk init. onCreate is forwarded to the channel SDK only after init.
     */
    private void initSDK() {
        Log.e("zdjoys", "initSDK");
        //初始化td
        TalkingDataGA.init(mActivity, mActivity.getString(R.string.TD_APPKEY), "taptap");
        //设置横竖屏,true为横屏，false为竖屏
        QuickSDK.getInstance().setIsLandScape(false);
        //初始化
        Sdk.getInstance().init(mActivity, mActivity.getString(R.string.product_code),
                mActivity.getString(R.string.product_key));
        //声明周期方法
        Sdk.getInstance().onCreate(this.mActivity);

        // Registers an anonymous analytics profile keyed by the TalkingData device id.
        TDGAProfile.setProfile(TalkingDataGA.getDeviceId(mActivity)).setProfileType(TDGAProfile.ProfileType.ANONYMOUS);


    }

    /**
     * Initializes at once only when phone-state and storage permissions are both already granted.
     * Otherwise it asks for them with request code 1 and leaves initialization to
     * onRequestPermissionsResult. If the check throws, it asks again for just those two
     * permissions.
     */
    private void requestPermissions() {
        try {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                initSDK();
            } else {
                ActivityCompat.requestPermissions(mActivity, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission_group.LOCATION
                }, 1);
            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(mActivity, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, 1);
        }
    }

    /**
     * Both branches initialize, so the SDK starts whether or not the first permission was granted.
     * Neither requestCode nor the other results are checked.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //同意授权
            initSDK();
        } else {
            //拒绝授权
            initSDK();
        }
    }

    /**
     * Login, logout, pay and exit outcomes reach this class only through these registrations. Call
     * this before login(), doPay() or quit() are used.
     */
    public void setNotifier() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String i, String s) {

            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            /**
             * 登录成功回调
             */
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Sends userId and issuccess=true to Unity under FunctionId.LOGIN. If the JSON
                // throws, that message is skipped, but the role upload and login flag below still
                // run.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", userInfo.getUID());
                    jsonObject.put("issuccess", true);
                    jsonObject.put("msg", "登录成功");
                    SDKWrapper.getInstance().callUnity(FunctionId.LOGIN, jsonObject);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Uploads role info and marks the session logged in, which is what lets doPay go
                // ahead. Unity gets no message on login failure or cancel.
                SDKWrapper.this.setUserInfo(null);
                islogin = true;
            }

            /**
             * 登录失败回调
             */
            @Override
            public void onFailed(final String code, String message) {
                // Blocks later doPay calls until a successful login. Cancel leaves the flag as it
                // was.
                islogin = false;


            }

            /**
             * 登录取消回调
             */
            @Override
            public void onCancel() {

            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // Clears the flag, so the next doPay reports failure and opens login again.
                islogin = false;
            }

            @Override
            public void onFailed(String i, String s) {

            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onCancel() {
            }

            /**
             * 切换失败
             */
            @Override
            public void onFailed(String code, String message) {
            }

            /**
             * 切换成功回调
             */
            @Override
            public void onSuccess(UserInfo userInfo) {

            }
        });

        // Each outcome goes through onPayResult. Unity sees only a success flag, a fixed message
        // and the stored goodsId, never the order IDs passed here.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            /**
             * 支付成功
             *
             * @param orderID     QuickSDK订单ID
             * @param cpOrderID   合作方订单号
             * @param extrasParam 附加参数（在下单支付时候填入）
             */
            @Override
            public void onSuccess(String orderID, String cpOrderID, String extrasParam) {

                SDKWrapper.this.onPayResult(true, "支付成功");
            }

            /**
             * 支付取消回调
             *
             * @param cpOrderID 合作方订单号
             */
            @Override
            public void onCancel(String cpOrderID) {
                SDKWrapper.this.onPayResult(false, "支付取消");
            }

            /**
             * 支付失败
             *
             * @param cpOrderID 合作方订单号
             * @param message   消息
             * @param trace     错误堆栈
             */
            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                SDKWrapper.this.onPayResult(false, "支付失败");
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            /**
             * 退出成功
             */
            @Override
            public void onSuccess() {
                // Ends the process once the channel SDK confirms exit, which quit() starts.
                System.exit(0);
            }
            @Override
            public void onFailed(String i, String s) {
            }
        });

    }

    /**
     * Every pay outcome reaches Unity under FunctionId.PAY with the last goodsId.
     */
    private void onPayResult(boolean issuccess, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            // goodsId comes from the latest doPay. Before any order it still holds its initial
            // value, so a not-logged-in failure on the first pay reports that value.
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("issuccess", issuccess);
            jsonObject.put("msg", msg);

            SDKWrapper.getInstance().callUnity(FunctionId.PAY, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only between a login success and a later login failure or logout success.
     */
    private boolean islogin = false;

    public void login() {

        User.getInstance().login(mActivity);

    }


    /**
     * Builds role info from fixed literals plus the current time and sends it to the channel SDK.
     * The creation time is also kept in RoleCreateTime for doPay. Login success calls this with
     * null.
     */
    public void setUserInfo(JSONObject param) {




        GameRoleInfo info = new GameRoleInfo();
        //区服ID
        info.setServerID("1");
        //区服名称
        info.setServerName("服务器1");
        //游戏角色名称
        info.setGameRoleName("石头");
        //游戏角色ID
        info.setGameRoleID("1121121");
        //游戏余额
        info.setGameBalance("5000");
        //游戏角色VIP等级(没有可传空)
        info.setVipLevel("4");
        //游戏角色等级
        info.setGameUserLevel("12");
        //游戏角色所属帮派(没有可传空)
        info.setPartyName("无敌联盟");
        //游戏角色创建时间
        info.setRoleCreateTime( RoleCreateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        //游戏角色所属帮派id(没有可传空)
        info.setPartyId("1100");
        //游戏角色性别(没有可传空)
        info.setGameRoleGender("男");
        //游戏角色战力(没有可传空)
        info.setGameRolePower("38");
        //帮派角色id(没有可传空)
        info.setPartyRoleId("11");
        //帮派角色名(没有可传空)
        info.setPartyRoleName("帮主");
        //游戏角色职业id
        info.setProfessionId("38");
        //游戏角色职业名(没有可传空)
        info.setProfession("法师");
        //游戏角色好友关系列表(没有可传空)
        info.setFriendlist("无");

        User.getInstance().setGameRoleInfo(mActivity, info, true);
    }

    public void logout() {
        User.getInstance().logout(mActivity);
    }

    /**
     * Counts Payment.pay calls for the life of this instance; nothing in this class resets it.
     */
    int paynum = 0;
    /**
     * Filled by setUserInfo, which login success runs before islogin turns true, so a paying
     * session always has a value here.
     */
    String RoleCreateTime = "";
    /**
     * Kept from the latest doPay so the pay callbacks, which arrive later, can report which goods
     * they belong to.
     */
    String goodsId = "";

    /**
     * Reads goodsId, goodsName, goodsAmount and goodsDesc from the JSON. goodsAmount serves as
     * both order amount and unit price, with count fixed at 1.
     */
    public void doPay(JSONObject jsonObject) {
        // Without a login, Unity first gets a pay failure and then the login screen opens. The
        // order is dropped, not queued.
        if (!islogin) {
            onPayResult(false, "user is not Login");
            login();
            return;
        }
        try {
            GameRoleInfo info = new GameRoleInfo();
//区服ID
            info.setServerID("1");
//区服名称
            info.setServerName("服务器1");
//游戏角色名称
            info.setGameRoleName("石头");
//游戏角色ID
            info.setGameRoleID("1121121");
//游戏角色等级
            info.setGameUserLevel("12");
//游戏角色VIP等级(没有可传空)
            info.setVipLevel("4");
//游戏余额
            info.setGameBalance("5000");
//游戏角色所属帮派(没有可传空)
            info.setPartyName("xx联盟");
            //游戏角色创建时间
            info.setRoleCreateTime(RoleCreateTime);

            OrderInfo orderInfo = new OrderInfo();

            // CP order ID is a 14-digit local timestamp to the second, following the pattern
            // yyyyMMddHHmmss.
            String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            // Stored before the later getString calls. If goodsName is missing, goodsId has
            // already changed but no pay result is sent.
            goodsId = jsonObject.getString("goodsId");
//CP订单号
            orderInfo.setCpOrderID(orderId);
//商品名称
            orderInfo.setGoodsName(jsonObject.getString("goodsName"));
//商品数量
            orderInfo.setCount(1);
//订单总额
            orderInfo.setAmount(jsonObject.getDouble("goodsAmount"));
//商品id
            orderInfo.setGoodsID(goodsId);
//商品描述
            orderInfo.setGoodsDesc(jsonObject.getString("goodsDesc"));

//商品价格
            orderInfo.setPrice(jsonObject.getDouble("goodsAmount"));
//透传字段
            orderInfo.setExtrasParams("");
            // Allows three pay attempts per instance. With paynum 0, 1 and 2 the payment opens and
            // the count becomes 1, 2 and 3. A fourth call sees 3 and reports failure without
            // contacting the SDK.
            if (paynum < 3) {
                Payment.getInstance().pay(mActivity, orderInfo, info);//第二个参数为订单信息，第三个参数为角色信息。
                paynum++;
            } else {
                onPayResult(false, "支付失败，请稍后再试");

            }

        } catch (JSONException e) {

            // A missing or mistyped field ends here with only a stack trace, and Unity receives no
            // pay result.
            e.printStackTrace();
        }


    }


    /**
     * Posts to the UI thread and checks that function 105 is supported before calling it. On
     * success it reads the first callback argument as a JSONObject; a missing key throws a
     * JSONException, which is logged.
     */
    private void verifyRealName() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //实名认证查询
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(mActivity,
                            105, new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... args) {
                                    if (args != null && args.length > 0) {

                                        JSONObject userInfo = (JSONObject) args[0];
                                        Log.d("json", "==========" + userInfo.toString());
                                        try {
                                            String uid = userInfo.getString("uid");
                                            int age = userInfo.getInt("age");
                                            boolean isRealName = userInfo.getBoolean("realName");
                                            boolean isResume =
                                                    userInfo.getBoolean("resumeGame");
                                            String other = userInfo.getString("other");
                                        } catch (JSONException e) {

                                            e.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                public void onFailed(Object... objects) {

                                }
                            });
                }
            }
        });
    }

    public void changeAccount() {
    }



    /**
     * If QuickSDK shows its own exit dialog, exit is requested directly. Otherwise a local confirm
     * dialog asks first, and its cancel button has no listener, so it only dismisses. The process
     * ends in the exit notifier.
     */
    public void quit() {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(mActivity);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(mActivity);
                }
            }).setNegativeButton("取消", null);
            builder.show();
        }

    }

    /**
     * These lifecycle methods only forward to the channel SDK with the stored activity. They must
     * be called from the activity's matching callbacks after initSDK(activity).
     */
    public void onStart() {
        Sdk.getInstance().onStart(mActivity);
    }

    public void onRestart() {
        Sdk.getInstance().onRestart(mActivity);
    }

    public void onPause() {
        Sdk.getInstance().onPause(mActivity);
    }

    public void onResume() {
        Sdk.getInstance().onResume(mActivity);
    }

    public void onStop() {
        Sdk.getInstance().onStop(mActivity);
    }

    public void onDestroy() {
        Sdk.getInstance().onDestroy(mActivity);
    }

    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /**
     * adType is compared case-sensitively. Video reports a reward success to Unity straight away
     * with no SDK call, Interstitial and Banner go to TradePlus, and any other value does nothing.
     * A missing adType is only logged.
     */
    public void showAd(JSONObject jsonObject) {
        try {
            String adType = jsonObject.getString("adType");
            if (adType.equals("Video")) {
                onAdResult(true, "");
            } else if (adType.equals("Interstitial")) {
                TradePlus.getInstance().showInterstitial(jsonObject);
            } else if (adType.equals("Banner")) {
                TradePlus.getInstance().showBanner();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Always tags the result as rewardvideo; showAd uses it only for Video.
     */
    private void onAdResult(boolean issuccess, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("adType", "rewardvideo");
            jsonObject.put("issuccess", issuccess);
            jsonObject.put("msg", msg);

            SDKWrapper.getInstance().callUnity(FunctionId.SHOWAD, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every result built in this class leaves for Unity through this single method.
     */
    public void callUnity(int funId, JSONObject data) {

        UnityToJava.CallUnity(funId, data);
    }

}
