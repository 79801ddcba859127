/*
 * The outer class maps no JSON keys of its own; its only content is MenuList, a Gson row of menu
 * name, id and the IsVisible and IsSelected string flags.
 */
package com.ant.jashpackaging.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DevelopmentStepListModel {
    public class MenuList {
        @SerializedName("MenuName")
        @Expose
        private String menuName;
        @SerializedName("MenuId")
        @Expose
        private String menuId;
        @SerializedName("IsVisible")
        @Expose
        private String isVisible;
        @SerializedName("IsSelected")
        @Expose
        private String isSelected;

        public String getMenuName() {
            return menuName;
        }

        public String getMenuId() {
            return menuId;
        }

        public String getIsVisible() {
            return isVisible;
        }

        public String getIsSelected() {
            return isSelected;
        }

        /**
         * This is the only setter, so selection is the one value a MenuList can change after
         * parsing; name, id and visibility stay as read.
         */
        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }
    }
}
