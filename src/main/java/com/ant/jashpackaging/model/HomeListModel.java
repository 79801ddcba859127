/*
 * Maps the home screen reply: a top-level status, message, employee id and two amount strings,
 * plus a data wrapper holding the menu entries. Each MenuList entry gives a name, id, image path,
 * URL and two flags, IsNative and IsUserAccess, all as strings. A caller reads the amounts
 * straight from the root and walks getData().getMenuList() to build the menu.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeListModel {
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("EmpId")
    @Expose
    private String empId;
    /**
     * Both amounts are strings, so parse them before comparing or summing; as text, "100" sorts
     * before "20", which is the wrong numeric order.
     */
    @SerializedName("BalanceAmount")
    @Expose
    private String balanceAmount;
    @SerializedName("PendingAmount")
    @Expose
    private String pendingAmount;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getEmpId() {
        return empId;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * Null when the reply has no MenuList key.
         */
        @SerializedName("MenuList")
        @Expose
        private List<MenuList> menuList = null;

        public List<MenuList> getMenuList() {
            return menuList;
        }
    }

    public class MenuList {
        @SerializedName("MenuName")
        @Expose
        private String menuName;
        @SerializedName("MenuId")
        @Expose
        private String menuId;
        @SerializedName("MenuImagePath")
        @Expose
        private String menuImagePath;
        /**
         * The flag values are passed on exactly as sent; nothing in this class interprets them.
         */
        @SerializedName("IsNative")
        @Expose
        private String isNative;
        @SerializedName("Url")
        @Expose
        private String url;
        @SerializedName("IsUserAccess")
        @Expose
        private String isUserAccess;

        public String getMenuName() {
            return menuName;
        }

        public String getMenuId() {
            return menuId;
        }

        public String getMenuImagePath() {
            return menuImagePath;
        }

        public String getIsNative() {
            return isNative;
        }

        public String getUrl() {
            return url;
        }

        public String getIsUserAccess() {
            return isUserAccess;
        }
    }
}
