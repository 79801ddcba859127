/*
 * Handles new Firebase messaging tokens. A non-empty token is stored through Constants and then
 * passed to registerDeviceToken, together with the device id, user id and mobile number. The
 * application context is cast to BaseActivity to make that call. A null or empty token is only
 * logged, and any exception is logged with its message.
 */
package com.ant.jashpackaging;

import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

  private static final String TAG = "MyFirebaseIIDService";

  /**
   * Called when a new FCM token is generated; stores it and registers it for this device.
   */
  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);

    try{

      Common.writelog("IdService", "onTokenRefresh() 20");

      // Null and empty tokens are neither stored nor registered.
      if (token != null && !token.equals("")) {

        // The token is stored before registration, so it stays saved even if the registration call
        // throws.
        Constants.setTokenId(this, token);
        Common.showLog("FCMID : ", token);

        ((BaseActivity)getApplicationContext()).registerDeviceToken(
                MyFirebaseInstanceIDService.this,
                Common.getDeviceId(MyFirebaseInstanceIDService.this),
                token,
                Constants.getUserId(MyFirebaseInstanceIDService.this),
                Constants.getUserMobileNumber(MyFirebaseInstanceIDService.this)
        );

        Common.writelog("IdService", "onTokenRefresh() 29 Token:"+token);

      } else {
        Common.writelog("IdService", "onTokenRefresh() 31 Token:Null");
      }


      Common.showLog(TAG, "Refreshed token: " + token);

    }catch (Exception e){
      Common.writelog("IdService", "onTokenRefresh() 36 Ex:"+e.getMessage());
    }
  }
}
