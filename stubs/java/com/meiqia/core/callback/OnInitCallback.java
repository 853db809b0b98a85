// Stand-in for the init callback of the Meiqia customer-chat SDK (com.meiqia), which no package
// registry serves.
package com.meiqia.core.callback;

public interface OnInitCallback {

    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
