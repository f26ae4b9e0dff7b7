package netgear.support.com.support_sdk.response;

import netgear.support.com.support_sdk.beans.Sp_BaseModel;

/**
 * Answer of the support cloud to a new case: meta and the new case's id.
 */
public class Sp_CreateCaseResponse extends Sp_BaseModel<Sp_CreateCaseResponse.Data> {

    public static class Data {
        private String caseID;

        public String getCaseID() {
            return caseID;
        }
    }
}
