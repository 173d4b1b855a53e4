/*
 * Starts Android activities from the given context through one shared instance, building an
 * explicit intent for the target class and attaching a bundle's extras when one is supplied.
 */
package encapsulation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Intents {
    private static Intents intents;
    public static Intents getIntents(){
        if (intents==null){
            intents = new Intents();
        }
        return intents;
    }
    public void Intent(Context context, Class<?> ca, Bundle bundle){
        Intent intent = new Intent(context,ca);
        if (bundle!=null){
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    /**
     * Unlike Intent, a null bundle here launches nothing; the activity starts only when extras
     * exist.
     */
    public void IntentListJson(Context context, Class<?> ca, Bundle bundle){
        Intent intent = new Intent(context,ca);
        if (bundle!=null){
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
