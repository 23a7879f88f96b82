package unnamed;

import java.util.List;

import okhttp3.MultipartBody;

public interface FileUploadApi {
    @ssd
    @vsd
    q3d<List<String>> upload(@etd String url, @xsd MultipartBody.Part file);

}
