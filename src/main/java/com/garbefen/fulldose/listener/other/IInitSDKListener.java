/*
 * SDK initialisation outcome: success, or failure carrying an ErrorAction.
 */
package com.garbefen.fulldose.listener.other;

import com.garbefen.fulldose.action.ErrorAction;

public interface IInitSDKListener {

    void onInitSuccess();

    void onInitFail(ErrorAction error);
}
