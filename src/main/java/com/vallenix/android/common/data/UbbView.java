package com.vallenix.android.common.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.RenderState;

/** The data a UBB text view keeps: the highlighted stretches of a question's or material's text. */
public final class UbbView {

    private UbbView() {
    }

    /** One highlighted stretch, from the place it starts (up) to the place it ends (down). */
    public static class HighlightArea extends BaseData {
        private RenderState upUbbPosition;
        private RenderState downUbbPosition;

        public HighlightArea() {
        }

        public HighlightArea(RenderState up, RenderState down) {
            this.upUbbPosition = up;
            this.downUbbPosition = down;
        }

        public RenderState getUpUbbPosition() {
            return upUbbPosition;
        }

        public RenderState getDownUbbPosition() {
            return downUbbPosition;
        }

        /** Whether the place lies in the stretch: from its start up to, not including, its end. */
        public boolean contains(RenderState position) {
            return position.isAfterOrSame(upUbbPosition) && downUbbPosition.isAfter(position);
        }
    }

    /** The highlighted stretches of one question or material of an exercise. */
    public static class HighlightAreas extends BaseData {
        private int exerciseId;
        private int questtionIdOrMaterialId;
        private List<HighlightArea> highlightAreaList = new ArrayList<>();

        public HighlightAreas() {
        }

        public HighlightAreas(int exerciseId, int questionIdOrMaterialId) {
            this.exerciseId = exerciseId;
            this.questtionIdOrMaterialId = questionIdOrMaterialId;
        }

        public int getExerciseId() {
            return exerciseId;
        }

        public int getQuesttionIdOrMaterialId() {
            return questtionIdOrMaterialId;
        }

        public List<HighlightArea> getHighlightAreaList() {
            if (highlightAreaList == null) {
                highlightAreaList = new ArrayList<>();
            }
            return highlightAreaList;
        }
    }
}
