package cn.ucloud.ufilesdk;

/**
 * Stand-in for the UCloud UFile Android SDK (not served): a request's method, signature and content
 * type, sent as the request's headers.
 */
public class UFileRequest {
    private String httpMethod;
    private String authorization;
    private String contentType;

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
