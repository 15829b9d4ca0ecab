/*
 * Holds one mutable bundle of ad settings: display text and URLs, sizes and margins, timing
 * values, counters, coordinates, per-network ids and on/off flags. All fields are public, and the
 * class also offers getters for them and setters for most, so code may read or write either way
 * with no checks. The constructor fills most fields, but in its own parameter order rather than
 * the declaration order. The network id fields from csjAppId to gdtRewardId and the four jump
 * fields are not set by it. AdDialog reads these settings through the config it is given and
 * through AdManager.adConfig.
 */
package ad.common;

public class AdConfig {
    public boolean adEnabled;
    public boolean debugMode;
    /**
     * Set from the 44th constructor argument, not next to adEnabled and debugMode, which are the
     * 1st and 2nd.
     */
    public boolean csjEnabled;
    /**
     * Set from the 45th constructor argument, right after csjEnabled and before sortOrder.
     */
    public boolean gdtEnabled;
    public String title;
    public String subtitle;
    public String description;
    public String functionUrl;
    public String imageUrl;
    public int width;
    public int height;
    public int marginLeft;
    public int marginTop;
    /**
     * AdDialog passes this as the code id of its express ad slot.
     */
    public String csjCodeId;
    /**
     * AdDialog passes this as the position id when it builds its native express ad.
     */
    public String gdtPosId;
    public String packageName;
    public String appName;
    public String version;
    public String developer;
    public String privacyUrl;
    public String permissionUrl;
    public String landingUrl;
    public double rating;
    public double price;
    public double endTime;
    public int clickCount;
    public int showCount;
    public String iconUrl;
    public String buttonText;
    public String extraId;
    public boolean autoPlay;
    public double duration;
    public double progress;
    /**
     * AdDialog passes this to AdManager.shouldShowByChance to choose the first network: a true
     * result loads the gdt ad first, false loads the csj ad first.
     */
    public double volume;
    public double skipTime;
    public int closeDelay;
    public int skipDelay;
    public int timeout;
    public int retryCount;
    public int loadType;
    /**
     * AdDialog converts this from dp to px and uses it as the height of its skip view.
     */
    public int minInterval;
    /**
     * AdDialog converts this from dp to px and uses it as the width of its skip view.
     */
    public int maxRetry;
    public int sortOrder;
    public double latitude;
    public double longitude;
    public String thirdPartyName;
    public String thirdPartyUrl;
    /**
     * This field and every network id field down to gdtRewardId are left out of the constructor
     * and have no setter. They stay null unless code assigns the public field directly.
     */
    public String csjAppId;
    public String gdtAppId;
    public String csjBannerId;
    public String gdtBannerId;
    public String csjInterstitialId;
    public String gdtInterstitialId;
    public String csjNativeId;
    public String gdtNativeId;
    public String csjNativeIdPrimary;
    public String csjNativeIdSecondary;
    public String gdtNativeIdPrimary;
    public String gdtNativeIdSecondary;
    public String csjRewardId;
    public String gdtRewardId;
    /**
     * The jump fields are also outside the constructor and have no setters. jumpX, jumpY and
     * jumpSeconds default to 0 and jumpText to null until assigned directly.
     */
    public int jumpX;
    public int jumpY;
    public int jumpSeconds;
    public String jumpText;

    /**
     * Copies each of the 47 parameters into the field of the same name with no validation, so null
     * strings, negative sizes and out-of-range values are stored as passed. Parameters are grouped
     * by kind: the two leading booleans, then 19 strings, 9 doubles and 13 ints, then csjEnabled
     * and gdtEnabled, then sortOrder and autoPlay. A caller must follow this order exactly,
     * because several neighbours share a type. For example, swapping maxRetry and minInterval
     * still compiles but exchanges the skip view's width and height.
     */
    public AdConfig(boolean adEnabled, boolean debugMode, String title, String subtitle, String imageUrl, String iconUrl,
                    String buttonText, String description, String landingUrl, String csjCodeId,
                    String packageName, String appName, String version, String extraId, String privacyUrl, String permissionUrl, String functionUrl, String developer, String gdtPosId,
                    String thirdPartyName, String thirdPartyUrl,
                    double rating, double price, double progress, double volume, double duration, double skipTime, double endTime,
                    double latitude, double longitude,
                    int width, int height, int marginLeft, int marginTop,
                    int clickCount, int showCount, int closeDelay, int skipDelay, int retryCount, int timeout, int maxRetry, int minInterval, int loadType,
                    boolean csjEnabled, boolean gdtEnabled,
                    int sortOrder, boolean autoPlay) {
        // Fields missing from this list keep Java defaults: null for the id strings and jumpText,
        // and 0 for the jump numbers.
        this.adEnabled = adEnabled;
        this.debugMode = debugMode;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.buttonText = buttonText;
        this.description = description;
        this.landingUrl = landingUrl;
        this.csjCodeId = csjCodeId;
        this.packageName = packageName;
        this.appName = appName;
        this.version = version;
        this.extraId = extraId;
        this.privacyUrl = privacyUrl;
        this.permissionUrl = permissionUrl;
        this.functionUrl = functionUrl;
        this.developer = developer;
        this.gdtPosId = gdtPosId;
        this.thirdPartyName = thirdPartyName;
        this.thirdPartyUrl = thirdPartyUrl;
        this.rating = rating;
        this.price = price;
        this.progress = progress;
        this.volume = volume;
        this.duration = duration;
        this.skipTime = skipTime;
        this.endTime = endTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.clickCount = clickCount;
        this.showCount = showCount;
        this.closeDelay = closeDelay;
        this.skipDelay = skipDelay;
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.maxRetry = maxRetry;
        this.minInterval = minInterval;
        this.loadType = loadType;
        this.csjEnabled = csjEnabled;
        this.gdtEnabled = gdtEnabled;
        this.sortOrder = sortOrder;
        this.autoPlay = autoPlay;
    }

    /**
     * Each getter returns the stored field unchanged. Nothing substitutes a default for null or 0,
     * so callers must handle missing values themselves.
     */
    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public String getThirdPartyUrl() {
        return thirdPartyUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    /**
     * AdDialog reads this value through AdManager.adConfig. A null or missing result, as judged by
     * AdManager.isGdtIdMissing, sends the dialog to its fallback or error path.
     */
    public String getGdtPosId() {
        return gdtPosId;
    }

    public String getDeveloper() {
        return developer;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getSkipDelay() {
        return skipDelay;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getLoadType() {
        return loadType;
    }

    /**
     * Read by AdDialog as a dp length for the skip view height, not as a time interval.
     */
    public int getMinInterval() {
        return minInterval;
    }

    /**
     * Read by AdDialog as a dp length for the skip view width, not as a retry limit.
     */
    public int getMaxRetry() {
        return maxRetry;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isGdtEnabled() {
        return gdtEnabled;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isCsjEnabled() {
        return csjEnabled;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * AdDialog checks this through AdManager.adConfig but loads with the dialog's own config. The
     * two reads agree only when both refer to the same instance or hold the same id.
     */
    public String getCsjCodeId() {
        return csjCodeId;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getWidth() {
        return width;
    }

    public String getExtraId() {
        return extraId;
    }

    public int getHeight() {
        return height;
    }

    public String getFunctionUrl() {
        return functionUrl;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public double getProgress() {
        return progress;
    }

    public double getSkipTime() {
        return skipTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public double getRating() {
        return rating;
    }

    public double getPrice() {
        return price;
    }

    public double getDuration() {
        return duration;
    }

    /**
     * Returned as stored with no clamping, so the chance logic in AdManager gets whatever the
     * constructor or setVolume put here.
     */
    public double getVolume() {
        return volume;
    }

    /**
     * Each setter overwrites its field with no validation. Because the object is shared by
     * reference, a change is seen by every holder of this instance, including AdDialog reads that
     * happen later.
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGdtEnabled(boolean gdtEnabled) {
        this.gdtEnabled = gdtEnabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Only changes the stored flag; nothing in this class acts on it.
     */
    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void setSkipTime(double skipTime) {
        this.skipTime = skipTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCsjEnabled(boolean csjEnabled) {
        this.csjEnabled = csjEnabled;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Margins and sizes are plain ints with no unit conversion here; any conversion is up to the
     * reader.
     */
    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setSkipDelay(int skipDelay) {
        this.skipDelay = skipDelay;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public void setCsjCodeId(String csjCodeId) {
        this.csjCodeId = csjCodeId;
    }

    /**
     * Accepts zero or negative values as given.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }

    public void setMinInterval(int minInterval) {
        this.minInterval = minInterval;
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void setThirdPartyUrl(String thirdPartyUrl) {
        this.thirdPartyUrl = thirdPartyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    public void setGdtPosId(String gdtPosId) {
        this.gdtPosId = gdtPosId;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    /**
     * Getters exist for the network id fields below, but no setters. Their values can only come
     * from direct field writes.
     */
    public String getCsjAppId() {
        return csjAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getCsjBannerId() {
        return csjBannerId;
    }

    public String getGdtBannerId() {
        return gdtBannerId;
    }

    public String getCsjInterstitialId() {
        return csjInterstitialId;
    }

    public String getGdtInterstitialId() {
        return gdtInterstitialId;
    }

    public String getCsjNativeId() {
        return csjNativeId;
    }

    public String getGdtNativeId() {
        return gdtNativeId;
    }

    public String getCsjNativeIdPrimary() {
        return csjNativeIdPrimary;
    }

    public String getCsjNativeIdSecondary() {
        return csjNativeIdSecondary;
    }

    public String getGdtNativeIdPrimary() {
        return gdtNativeIdPrimary;
    }

    public String getGdtNativeIdSecondary() {
        return gdtNativeIdSecondary;
    }

    public String getCsjRewardId() {
        return csjRewardId;
    }

    public String getGdtRewardId() {
        return gdtRewardId;
    }

    /**
     * Returns 0 unless the public field was assigned, since no constructor argument or setter
     * writes it.
     */
    public int getJumpX() {
        return jumpX;
    }

    public int getJumpY() {
        return jumpY;
    }

    public int getJumpSeconds() {
        return jumpSeconds;
    }

    /**
     * Returns null unless jumpText was assigned directly.
     */
    public String getJumpText() {
        return jumpText;
    }

}
