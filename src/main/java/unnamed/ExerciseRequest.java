package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.gwy.question.exercise.question.ExerciseViewModel;
import com.vallenix.android.network.exception.DecodeResponseException;

public class ExerciseRequest extends FormRequest<RequestForm, Exercise> {

    public ExerciseRequest(ExerciseViewModel viewModel, String url, RequestForm form) {
        super(url, form);
    }

    @Override
    public Exercise parseResponse(String response) throws DecodeResponseException {
        return JsonParser2.getGson().fromJson(response, Exercise.class);
    }
}
