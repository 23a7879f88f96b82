package com.vallenix.android.business.question.data;

/** A keypoint of the question tree, as the question business code names it: the uni keypoint. */
public class QKeypoint extends com.vallenix.android.uni.data.list.QKeypoint {
}
