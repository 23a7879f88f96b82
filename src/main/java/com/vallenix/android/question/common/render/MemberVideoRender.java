package com.vallenix.android.question.common.render;

public class MemberVideoRender {
}
