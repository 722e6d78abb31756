/*
 * Holds a user's membership record parsed from JSON: user id, membership flag, level, sku, and
 * start and expiry times. The JSON constructor requires user_id and is_vip and reads the other
 * four as null when they are absent. getJsonMap writes the same keys back, turning the flag into 1
 * or 0, the level into its value and each date into whole seconds. equals, hashCode and clone
 * cover all six fields.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.vip;

import com.zaldanor.android.core.definition.APIModelBase;
import com.zaldanor.android.core.definition.ParameterCheckFailException;
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.VipLevel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 会员信息
 *
 * field list:
 *
 * long 用户id userId getter:getUserId() setter:setUserId()
 * boolean 是否会员 vip getter:isVip()/getVip() setter:setVip()
 * enum 会员等级 vipLevel getter:getVipLevel() setter:setVipLevel()
 * String 购买的商品 sku getter:getSku() setter:setSku()
 * date 会员开始时间 startAt getter:getStartAt() setter:setStartAt()
 * date 会员到期时间 expireAt getter:getExpireAt() setter:setExpireAt()
 *
 * Java, so that callers may read the flag both as vipInfo.isVip / vipInfo.isVip() and set it as
 * vip = ... or isVip = ...
 */
public class VipInfo extends APIModelBase<VipInfo> implements Serializable, Cloneable {

    /** 用户id; field id: user_id */
    private long userId = 0L;

    /** 是否会员; field id: is_vip */
    private boolean vip = false;

    /** 会员等级; field id: vip_level */
    private VipLevel vipLevel = null;

    /** 购买的商品; field id: sku */
    private String sku = null;

    /** 会员开始时间; field id: start_at */
    private Date startAt = null;

    /** 会员到期时间; field id: expire_at */
    private Date expireAt = null;

    /**
     * Leaves userId 0, vip false and the rest null. clone starts from this state.
     */
    public VipInfo() {
    }

    /**
     * user_id and is_vip are required; a missing or JSON-null one throws ParameterCheckFailException.
     */
    public VipInfo(JSONObject obj) throws ParameterCheckFailException, JSONException {
        // Absence and JSON null are both treated as missing for this required key.
        if (!obj.has("user_id") || obj.isNull("user_id")) {
            throw new ParameterCheckFailException("userId is missing in model VipInfo");
        }
        // A value getLong cannot read as a number throws JSONException, which this constructor
        // declares.
        this.userId = obj.getLong("user_id");
        if (!obj.has("is_vip") || obj.isNull("is_vip")) {
            throw new ParameterCheckFailException("vip is missing in model VipInfo");
        }
        this.vip = parseBoolean(obj, "is_vip");
        if (!obj.has("vip_level") || obj.isNull("vip_level")) {
            this.vipLevel = null;
        } else {
            // The wire value is an int, which fromValue maps to a VipLevel.
            this.vipLevel = VipLevel.Companion.fromValue(obj.getInt("vip_level"));
        }
        if (!obj.has("sku") || obj.isNull("sku")) {
            this.sku = null;
        } else {
            this.sku = obj.getString("sku");
        }
        // Optional fields are read as null when absent or null, and never throw for being missing.
        if (!obj.has("start_at") || obj.isNull("start_at")) {
            this.startAt = null;
        } else {
            // The wire carries seconds and Date takes milliseconds, so 90 becomes 90000.
            this.startAt = new Date(obj.getLong("start_at") * 1000);
        }
        if (!obj.has("expire_at") || obj.isNull("expire_at")) {
            this.expireAt = null;
        } else {
            this.expireAt = new Date(obj.getLong("expire_at") * 1000);
        }
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Reads the same field as getVip, so either name gives the same value.
     */
    public boolean isVip() {
        return vip;
    }

    public boolean getVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public VipLevel getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(VipLevel vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Date getStartAt() {
        return startAt;
    }

    public void setStartAt(Date startAt) {
        this.startAt = startAt;
    }

    public Date getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(Date expireAt) {
        this.expireAt = expireAt;
    }

    /**
     * user_id and is_vip are always written. Each optional field is written when set, written as
     * null when keepNull is true, and left out otherwise.
     */
    public Map<String, Object> getJsonMap(boolean keepNull) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("user_id", userId);
        // The flag goes out as an integer: true gives 1 and false gives 0.
        jsonMap.put("is_vip", vip ? 1 : 0);
        if (vipLevel != null) {
            jsonMap.put("vip_level", vipLevel.getValue());
        } else if (keepNull) {
            jsonMap.put("vip_level", null);
        }
        if (sku != null) {
            jsonMap.put("sku", sku);
        } else if (keepNull) {
            jsonMap.put("sku", null);
        }
        if (startAt != null) {
            // Integer division drops the milliseconds, so 90500 is written as 90, the inverse of
            // the constructor's multiply.
            jsonMap.put("start_at", startAt.getTime() / 1000);
        } else if (keepNull) {
            jsonMap.put("start_at", null);
        }
        if (expireAt != null) {
            jsonMap.put("expire_at", expireAt.getTime() / 1000);
        } else if (keepNull) {
            jsonMap.put("expire_at", null);
        }
        return jsonMap;
    }

    @Override
    public Map<String, Object> getJsonMap() {
        return getJsonMap(false);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof VipInfo)) return false;
        VipInfo o = (VipInfo) other;
        // vipLevel is compared with ==, by reference. The other reference fields use
        // Objects.equals, so two nulls match.
        return userId == o.userId && vip == o.vip && vipLevel == o.vipLevel && Objects.equals(sku, o.sku)
                && Objects.equals(startAt, o.startAt) && Objects.equals(expireAt, o.expireAt);
    }

    @Override
    public int hashCode() {
        // Seeds with the class hash, then folds in each field with factor 31, in the same order as
        // equals.
        int result = getClass().hashCode();
        result = result * 31 + Long.hashCode(userId);
        result = result * 31 + Boolean.hashCode(vip);
        // Objects.hashCode gives 0 for a null field.
        result = result * 31 + Objects.hashCode(vipLevel);
        result = result * 31 + Objects.hashCode(sku);
        result = result * 31 + Objects.hashCode(startAt);
        result = result * 31 + Objects.hashCode(expireAt);
        return result;
    }

    @Override
    public Object clone() {
        VipInfo obj = new VipInfo();
        cloneTo(obj);
        return obj;
    }

    @Override
    protected void cloneTo(Object o) {
        VipInfo obj = (VipInfo) o;
        super.cloneTo(obj);
        // Primitives, the level and the String are assigned directly; only the two Dates go
        // through cloneField.
        obj.userId = userId;
        obj.vip = vip;
        obj.vipLevel = vipLevel;
        obj.sku = sku;
        obj.startAt = cloneField(startAt);
        obj.expireAt = cloneField(expireAt);
    }

    public static List<Map<String, Object>> getVipInfoJsonArrayMap(List<VipInfo> modelObjectList) {
        List<Map<String, Object>> jsonMapList = new ArrayList<>();
        // A null list yields an empty list instead of failing.
        if (modelObjectList != null) {
            for (VipInfo modelObject : modelObjectList) {
                jsonMapList.add(modelObject.getJsonMap());
            }
        }
        return jsonMapList;
    }

    public static Map<String, Class<?>> getComponentTypes() {
        // No nested model fields, so the map stays empty.
        return new HashMap<>();
    }
}
