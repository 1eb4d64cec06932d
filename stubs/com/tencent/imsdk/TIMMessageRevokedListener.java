// Stand-in for the Tencent IM SDK (not served by any registry): told when a message someone else sent is revoked.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
