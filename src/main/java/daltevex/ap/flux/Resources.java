/*
 * Supplies the English strings that the panels look up by key, such as "prefQ1" or "outEHint".
 * Most values are markup handed to text blocks as band and output prefixes and suffixes, charge
 * labels and the group title. The rest are plain checkbox and radio labels and hover hints.
 */
package daltevex.ap.flux;

import java.util.ListResourceBundle;

/**
 * resource class of locale elements.
 */
public class Resources extends ListResourceBundle
{
    /**
     * Resource file parameters
     * @return object matrix
     */
    public Object[][] getContents()
    {
        // ListResourceBundle calls this to fill its lookup table. The static array is returned
        // directly, and asking for a key absent from it makes getString throw
        // MissingResourceException.
        return contents;
    }

    /**
     * Contents matrix
     * parameters  - name_capture
     *             - text_value
     */
    private static final Object[][] contents =
    {
    /* ctrl n1*/
      {"prefQ1", "\\color{white}{\\italic{q_{\\plain{1}}}\\plain{\\:=\\:}}"}
      , {"suffQ1", "\\color{white}{\\plain{\\mu{C}}}"}
    /* ctrl n2*/
     , {"prefQ2", "\\color{white}{\\italic{q_{\\plain{2}}}\\plain{\\:=\\:}}"}
      , {"suffQ2", "\\color{white}{\\plain{\\mu{C}}}"}
     /* ctrl n3*/
     , {"prefD", "\\color{white}{\\italic{x}\\plain{\\:=\\:}}"}
      , {"suffD", "\\color{white}{\\plain{m}}"}
    /* out 1 */
    , {"prefE", "\\color{white}{\\italic{E}\\plain{\\:=\\:}}"}
    , {"suffE", "\\color{white}{\\plain{\\cdot 10^{5}\\:V/m}}"}
    /* out 2 */
    , {"prefF", "\\color{white}{\\plain{\\Phi}\\plain{\\;=\\:}}"}
    , {"suffF", "\\color{white}{\\plain{\\cdot 10^{5}\\:N\\cdot m^2/C}}"}
    /* out 3 */
    , {"prefQ", "\\color{white}{\\italic{Q}\\plain{\\:=\\:}}"}
    , {"suffQ", "\\color{white}{\\plain{\\mu C}}"}
    /* check box 1 */
    , {"cbE", "Electric field"}
      /* radio box 1 and 2*/
    , {"rbQ1", "one charge"}
    , {"rbQ2", "two charges"}
    , {"rbTitle", "\\plain{\\color{black}{Configuration}}"}
    , {"apparatQ1", "\\color{white}{\\italic{q_{\\plain{1}}}}"}
     , {"apparatQ2", "\\color{white}{\\italic{q_{\\plain{2}}}}"}
    , {"fbQ1Hint", "Change first charge"}
    , {"fbQ2Hint", "Change second charge"}
    , {"fbDHint", "Change distance between charges"}
    , {"outEHint", "Electric field at given position"}
    , {"outFHint", "Flux of the field"}
    , {"outQHint", "Net charge inside the gaussian surface"}
     , {"cbEHint", "Show electric field distribution"}
    , {"rbHint", "Choose the number of charges"}


    };
}
