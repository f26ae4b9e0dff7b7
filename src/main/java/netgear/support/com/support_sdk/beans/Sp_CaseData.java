package netgear.support.com.support_sdk.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The user's support cases.
 */
public class Sp_CaseData {
    private List<Case> cases;

    public List<Case> getCases() {
        return cases;
    }

    /**
     * One case: its id, subject (problem), message (summary), status and the product it is for.
     */
    public static class Case implements Serializable {
        private String caseID;
        private String problem;
        private String summary;
        private String status;
        private String serial_number;

        public String getCaseID() {
            return caseID;
        }

        public String getProblem() {
            return problem;
        }

        public String getSummary() {
            return summary;
        }

        public String getStatus() {
            return status;
        }

        public String getSerialNumber() {
            return serial_number;
        }
    }
}
