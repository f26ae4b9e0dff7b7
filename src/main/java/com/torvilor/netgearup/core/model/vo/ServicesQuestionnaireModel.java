/*
 * Tree of display texts with no logic: the top object holds intro texts, a list of Questionnaire
 * pages, a list of PersonalizedServicePromotion blocks and one SpcErrorState. Each promotion holds
 * a list of Services, each service one LearnMore sheet, and each sheet a list of LearnMoreBody
 * rows, so a screen walks promotion, service, sheet, row. No field has a setter or constructor
 * assignment, so the values come only from whatever builds the object from the parsed config, and
 * any list or nested object not filled in stays null.
 */
package com.torvilor.netgearup.core.model.vo;

import java.util.List;

/**
 * The services questionnaire content from the app's remote config: the intro screen texts, the
 * questions, the personalised service promotion with each service and its "learn more" sheet,
 * the SPC error state and the SPC activation toast.
 */
public class ServicesQuestionnaireModel {

    private String headerBarTitle;
    private String header;
    private String body;
    private String primaryCTA;
    private String spcActivationToast;
    /**
     * Null unless filled in, so a loop over it must check first; an empty list and a missing one
     * are different cases here.
     */
    private List<Questionnaire> questionnaireList;
    private List<PersonalizedServicePromotion> personalizedServicePromotionList;
    private SpcErrorState spcErrorState;

    public String getHeaderBarTitle() {
        return headerBarTitle;
    }

    public String getHeader() {
        return header;
    }

    public String getBody() {
        return body;
    }

    public String getPrimaryCTA() {
        return primaryCTA;
    }

    public String getSpcActivationToast() {
        return spcActivationToast;
    }

    public List<Questionnaire> getQuestionnaireList() {
        return questionnaireList;
    }

    public List<PersonalizedServicePromotion> getPersonalizedServicePromotionList() {
        return personalizedServicePromotionList;
    }

    public SpcErrorState getSpcErrorState() {
        return spcErrorState;
    }

    public static class Questionnaire {

        /**
         * Free text; this class defines no allowed values, so matching on type is up to the reader
         * and an unexpected value passes through unchanged.
         */
        private String type;
        private String headerBarTitle;
        private String header;
        private String primaryCTA;
        private String secondaryCTA;

        public String getType() {
            return type;
        }

        public String getHeaderBarTitle() {
            return headerBarTitle;
        }

        public String getHeader() {
            return header;
        }

        public String getPrimaryCTA() {
            return primaryCTA;
        }

        public String getSecondaryCTA() {
            return secondaryCTA;
        }
    }

    public static class PersonalizedServicePromotion {

        private String header;
        private String body;
        /**
         * Two primary call-to-action texts sit side by side here, unlike the single primaryCTA in
         * the other classes.
         */
        private String primaryCTA1;
        private String primaryCTA2;
        private List<Services> servicesList;

        public String getHeader() {
            return header;
        }

        public String getBody() {
            return body;
        }

        public String getPrimaryCTA1() {
            return primaryCTA1;
        }

        public String getPrimaryCTA2() {
            return primaryCTA2;
        }

        public List<Services> getServicesList() {
            return servicesList;
        }
    }

    public static class Services {

        private String type;
        private String title;
        private String description;
        private String primaryCTA;
        private String secondaryCTA;
        /**
         * Each service carries its own LearnMore object, which stays null unless filled in, so
         * opening the sheet needs a null check.
         */
        private LearnMore learnMore;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPrimaryCTA() {
            return primaryCTA;
        }

        public String getSecondaryCTA() {
            return secondaryCTA;
        }

        public LearnMore getLearnMore() {
            return learnMore;
        }
    }

    public static class LearnMore {

        private String header;
        private String description;
        private String bottomCaption;
        private String primaryCTA;
        private List<LearnMoreBody> learnMoreBodyList;

        public String getHeader() {
            return header;
        }

        public String getDescription() {
            return description;
        }

        public String getBottomCaption() {
            return bottomCaption;
        }

        public String getPrimaryCTA() {
            return primaryCTA;
        }

        public List<LearnMoreBody> getLearnMoreBodyList() {
            return learnMoreBodyList;
        }
    }

    public static class LearnMoreBody {

        private String heading;
        private String subHeading;
        /**
         * The icon is stored as text; turning it into an image is left to the reader.
         */
        private String icon;

        public String getHeading() {
            return heading;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * One error state serves the whole questionnaire, not one per page or service.
     */
    public static class SpcErrorState {

        private String header;
        private String description;
        private String primaryCTA;

        public String getHeader() {
            return header;
        }

        public String getDescription() {
            return description;
        }

        public String getPrimaryCTA() {
            return primaryCTA;
        }
    }
}
