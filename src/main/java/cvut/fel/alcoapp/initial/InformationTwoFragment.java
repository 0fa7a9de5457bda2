/*
 * Shows the second information page and, when its warning button is pressed, opens WarningActivity
 * and closes the activity that hosts this fragment.
 */
package cvut.fel.alcoapp.initial;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import cvut.fel.alcoapp.R;

/**popisek pro druou stranku s informacemi*/
public class InformationTwoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_information_two, container, false);
        Button toWarningButton = view.findViewById(R.id.warningButton);
        toWarningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent warningIntent = new Intent(getActivity(), WarningActivity.class);

                startActivity(warningIntent);
                // Finishing the host right after starting the warning screen takes it off the back
                // stack, so pressing Back there does not return to the information pages.
                getActivity().finish();
            }
        });
        return view;
    }
}
