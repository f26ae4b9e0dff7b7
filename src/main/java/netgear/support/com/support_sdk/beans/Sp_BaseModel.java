/*
 * Wraps one answer from the support cloud: a Meta with status fields and a data part whose type
 * each request fixes through T, such as a product list, or Sp_RmaData for returns.
 */
package netgear.support.com.support_sdk.beans;

/**
 * Answer of the support cloud: meta (code, error, message) and data.
 */
public class Sp_BaseModel<T> {
    private Meta meta;
    private T data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Status of the answer.
     */
    public static class Meta {
        /**
         * These are Integer rather than int, so a status that was never set reads null, not 0.
         */
        private Integer code;
        private Integer error;
        private String message;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public Integer getError() {
            return error;
        }

        public void setError(Integer error) {
            this.error = error;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
