/*
 * Carries the billing and shipping address that createCommonAriaAccount in RestController sends as
 * the JSON body of its request. The outer class only holds the two address objects. Each address
 * is a bean of strings with plain getters and setters that neither check nor change what they
 * store, so any field may be null.
 */
package com.torvilor.commonaccount.Model;

/**
 * Billing account to create for the signed-in user: billing and shipping address.
 */
public class CreateAriaAccountDTO {
    /**
     * The field names, underscores included, are what the JSON converter works with; nothing here
     * renames them, so renaming a field can change the keys sent to the server.
     */
    private BillingAddressBean billing_address;
    private ShippingAddressBean shipping_address;

    public BillingAddressBean getBilling_address() {
        return billing_address;
    }

    /**
     * Stores the reference as given, so later changes to that bean also show up in this DTO.
     */
    public void setBilling_address(BillingAddressBean billing_address) {
        this.billing_address = billing_address;
    }

    public ShippingAddressBean getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(ShippingAddressBean shipping_address) {
        this.shipping_address = shipping_address;
    }

    /**
     * Billing address.
     */
    public static class BillingAddressBean {
        /**
         * The billing side has first_name and company_name but no last name, while shipping has
         * both first and last name and no company.
         */
        private String first_name;
        private String company_name;
        /**
         * A single address line; neither side has a second one.
         */
        private String address1;
        /**
         * Billing keeps the town in locality only, whereas shipping has both city_sh and
         * locality_sh.
         */
        private String locality;
        private String state_prov;
        private String postal_cd;
        private String country;
        /**
         * E-mail and phone are stored once per address, so billing and shipping can hold different
         * contacts.
         */
        private String email;
        private String phone;

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getLocality() {
            return locality;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public String getState_prov() {
            return state_prov;
        }

        public void setState_prov(String state_prov) {
            this.state_prov = state_prov;
        }

        public String getPostal_cd() {
            return postal_cd;
        }

        /**
         * postal_cd is a String, so leading zeros are kept: 01234 stays 01234.
         */
        public void setPostal_cd(String postal_cd) {
            this.postal_cd = postal_cd;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Shipping address.
     */
    public static class ShippingAddressBean {
        /**
         * Every shipping field ends in _sh, so no shipping key repeats a billing one, for example
         * country next to country_sh.
         */
        private String first_name_sh;
        private String last_name_sh;
        private String address1_sh;
        private String city_sh;
        private String locality_sh;
        private String state_prov_sh;
        private String postal_cd_sh;
        private String country_sh;
        private String email_sh;
        private String phone_sh;

        public String getFirst_name_sh() {
            return first_name_sh;
        }

        public void setFirst_name_sh(String first_name_sh) {
            this.first_name_sh = first_name_sh;
        }

        public String getLast_name_sh() {
            return last_name_sh;
        }

        public void setLast_name_sh(String last_name_sh) {
            this.last_name_sh = last_name_sh;
        }

        public String getAddress1_sh() {
            return address1_sh;
        }

        public void setAddress1_sh(String address1_sh) {
            this.address1_sh = address1_sh;
        }

        public String getCity_sh() {
            return city_sh;
        }

        public void setCity_sh(String city_sh) {
            this.city_sh = city_sh;
        }

        public String getLocality_sh() {
            return locality_sh;
        }

        public void setLocality_sh(String locality_sh) {
            this.locality_sh = locality_sh;
        }

        public String getState_prov_sh() {
            return state_prov_sh;
        }

        public void setState_prov_sh(String state_prov_sh) {
            this.state_prov_sh = state_prov_sh;
        }

        public String getPostal_cd_sh() {
            return postal_cd_sh;
        }

        public void setPostal_cd_sh(String postal_cd_sh) {
            this.postal_cd_sh = postal_cd_sh;
        }

        public String getCountry_sh() {
            return country_sh;
        }

        public void setCountry_sh(String country_sh) {
            this.country_sh = country_sh;
        }

        public String getEmail_sh() {
            return email_sh;
        }

        public void setEmail_sh(String email_sh) {
            this.email_sh = email_sh;
        }

        public String getPhone_sh() {
            return phone_sh;
        }

        public void setPhone_sh(String phone_sh) {
            this.phone_sh = phone_sh;
        }
    }
}
