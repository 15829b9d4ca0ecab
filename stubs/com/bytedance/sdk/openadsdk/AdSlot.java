package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's AdSlot: the slot id and the size that an ad request asks for.
 */
public class AdSlot {
    public final String codeId;
    public final float expressWidthDp;
    public final float expressHeightDp;

    AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.expressWidthDp = builder.expressWidthDp;
        this.expressHeightDp = builder.expressHeightDp;
    }

    public static class Builder {
        private String codeId;
        private float expressWidthDp;
        private float expressHeightDp;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        /**
         * Dropped here, unlike the CSJ SDK, which requests that many ads; this stub's loader
         * always answers one.
         */
        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.expressWidthDp = widthDp;
            this.expressHeightDp = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
