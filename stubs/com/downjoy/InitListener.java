// Stand-in for the Downjoy SDK's listener that is told when the SDK is ready.
package com.downjoy;

public interface InitListener {
    void onInitComplete();
}
