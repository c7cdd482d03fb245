// Stand-in for the Downjoy SDK's answer to a dialog: a status code (2000 is success) and its data.
package com.downjoy;

public interface CallbackListener<T> {
    void callback(int statusCode, T data);
}
