/*
 * Request message with type fixed at 201 and source at 101, carrying the given course id.
 */
package com.vallenix.android.zjpk.data;

import com.vallenix.android.zjpk.socket.data.PkMessageReqBase;

public class PKReqBean extends PkMessageReqBase {

    public PKReqBean(int courseId){
        this.type = 201;
        this.source = 101;
        this.courseId = courseId;

    }
}
