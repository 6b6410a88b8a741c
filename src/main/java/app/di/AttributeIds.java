package app.di;

import androidx.annotation.NonNull;

/**
 * Fixed integer arrays. Each one lists its values in ascending order, so keep that order when
 * adding a value. The fields are final but the elements are not, and any caller writing into an
 * array changes it for every user.
 */
public final class AttributeIds {
    @NonNull
    public static final int[] attrSetA = new int[]{2130968779, 2130969330, 2130970212, 2130970333, 2130970394};

    @NonNull
    public static final int[] attrSetB = new int[]{2130968866};

    @NonNull
    public static final int[] attrSetC = new int[]{2130968918};

    @NonNull
    public static final int[] attrSetD = new int[]{2130968688, 2130969024, 2130969033, 2130969373, 2130969830, 2130969990};

    @NonNull
    public static final int[] attrSetE = new int[]{2130968899, 2130969196};

    @NonNull
    public static final int[] attrSetF = new int[]{2130969330, 2130970271, 2130970434};

    @NonNull
    public static final int[] attrSetG = new int[]{2130969102, 2130969525, 2130970333};

    @NonNull
    public static final int[] attrSetH = new int[]{2130969284, 2130969286, 2130970397};

    @NonNull
    public static final int[] attrSetI = new int[]{2130968785, 2130968787, 2130969524, 2130970396};

    @NonNull
    public static final int[] attrSetJ = new int[]{2130968741};

    @NonNull
    public static final int[] attrSetK = new int[]{2130969048, 2130969285, 2130969287, 2130969842, 2130970398};

    @NonNull
    public static final int[] attrSetL = new int[]{2130969050, 2130969068, 2130969844, 2130969862};

    @NonNull
    public static final int[] attrSetM = new int[]{2130969047, 2130969841};

    @NonNull
    public static final int[] attrSetN = new int[]{2130969041, 2130969043, 2130969052, 2130969057, 2130969068, 2130969834, 2130969836,
            2130969846, 2130969851, 2130969862};

    @NonNull
    public static final int[] attrSetO = new int[]{2130969046, 2130969048, 2130969840, 2130969842};

    @NonNull
    public static final int[] attrSetP = new int[]{2130969068, 2130969862};

    /**
     * Same contents as attrSetS, attrSetV, attrSetW, attrSetCapC and attrSetCapG, but a separate
     * array. An identity comparison between them is false, and editing one leaves the others
     * unchanged.
     */
    @NonNull
    public static final int[] attrSetQ = new int[]{2130969048, 2130969050, 2130969842, 2130969844};

    @NonNull
    public static final int[] attrSetR = new int[]{2130969066, 2130969072, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825,
            2130969826, 2130969827, 2130969828, 2130969860, 2130969866};

    @NonNull
    public static final int[] attrSetS = new int[]{2130969048, 2130969050, 2130969842, 2130969844};

    @NonNull
    public static final int[] attrSetT = new int[]{2130969044, 2130969048, 2130969056, 2130969837, 2130969842, 2130969850};

    @NonNull
    public static final int[] attrSetU = new int[]{2130968744, 2130969067, 2130969091, 2130969156, 2130969188, 2130969191, 2130969319,
            2130969365, 2130969844, 2130969861, 2130969918, 2130970333};

    @NonNull
    public static final int[] attrSetV = new int[]{2130969048, 2130969050, 2130969842, 2130969844};

    @NonNull
    public static final int[] attrSetW = new int[]{2130969048, 2130969050, 2130969842, 2130969844};

    @NonNull
    public static final int[] attrSetX = new int[]{2130968626, 2130969043, 2130969049, 2130969068, 2130969836, 2130969843, 2130969862,
            2130970172};

    @NonNull
    public static final int[] attrSetY = new int[]{2130969043, 2130969048, 2130969050, 2130969051, 2130969053, 2130969054, 2130969055,
            2130969836, 2130969842, 2130969844, 2130969845, 2130969847, 2130969848, 2130969849};

    @NonNull
    public static final int[] attrSetZ = new int[]{2130969048, 2130969076, 2130969838, 2130969842};

    /**
     * Same values as attrSetO, held in its own array instance.
     */
    @NonNull
    public static final int[] attrSetCapA = new int[]{2130969046, 2130969048, 2130969840, 2130969842};

    @NonNull
    public static final int[] attrSetCapB = new int[]{2130969043, 2130969068, 2130969836, 2130969862};

    @NonNull
    public static final int[] attrSetCapC = new int[]{2130969048, 2130969050, 2130969842, 2130969844};

    @NonNull
    public static final int[] attrSetCapD = new int[]{2130969061, 2130969062, 2130969855, 2130969856, 2130970069, 2130970070};

    @NonNull
    public static final int[] attrSetCapE = new int[]{2130969033, 2130969059, 2130969076, 2130969838, 2130969853};

    @NonNull
    public static final int[] attrSetCapF = new int[]{2130968746, 2130968748, 2130969007, 2130969045, 2130969048, 2130969050, 2130969839,
            2130969842, 2130969844, 2130970465, 2130970466};

    @NonNull
    public static final int[] attrSetCapG = new int[]{2130969048, 2130969050, 2130969842, 2130969844};

    @NonNull
    public static final int[] attrSetCapH = new int[]{2130969048, 2130969842};

    @NonNull
    public static final int[] attrSetCapI = new int[]{2130969060, 2130969069, 2130969367, 2130969854, 2130969863};

    @NonNull
    public static final int[] attrSetCapJ = new int[]{2130969058, 2130969852};

    @NonNull
    public static final int[] attrSetCapK = new int[]{2130969048, 2130969050, 2130969068, 2130969842, 2130969844, 2130969862};

    @NonNull
    public static final int[] attrSetCapL = new int[]{2130969043, 2130969048, 2130969056, 2130969836, 2130969842, 2130969850};

    @NonNull
    public static final int[] attrSetCapM = new int[]{2130969043, 2130969048, 2130969836, 2130969842};

    @NonNull
    public static final int[] attrSetCapN = new int[]{2130969043, 2130969052, 2130969057, 2130969068, 2130969071, 2130969836, 2130969846,
            2130969851, 2130969862, 2130969865};

    @NonNull
    public static final int[] attrSetCapO = new int[]{2130969412, 2130969867, 2130969924};

    @NonNull
    public static final int[] attrSetCapP = new int[]{2130969116, 2130970011, 2130970014};

    @NonNull
    public static final int[] attrSetCapQ = new int[]{2130969115, 2130969117, 2130970265, 2130970447};

    @NonNull
    public static final int[] attrSetCapR = new int[]{2130968908};

    @NonNull
    public static final int[] attrSetCapS = new int[]{2130969305, 2130970064};

    @NonNull
    public static final int[] attrSetCapT = new int[]{2130970131, 2130970132, 2130970133};

    @NonNull
    public static final int[] attrSetCapU = new int[]{2130970068, 2130970069, 2130970070, 2130970071};

    @NonNull
    public static final int[] attrSetCapV = new int[]{2130968688, 2130969033, 2130970014};

    @NonNull
    public static final int[] attrSetCapW = new int[]{2130968746, 2130968748, 2130969007, 2130970465, 2130970466};

    @NonNull
    public static final int[] attrSetCapX = new int[]{2130969043, 2130969063, 2130969064, 2130969065, 2130969836, 2130969857, 2130969858,
            2130969859};

    @NonNull
    public static final int[] attrSetCapY = new int[]{2130968638, 2130969328, 2130970119, 2130970120, 2130970121, 2130970128, 2130970185};

    /**
     * The longest set at 21 values, still strictly ascending.
     */
    @NonNull
    public static final int[] attrSetCapZ = new int[]{2130969043, 2130969091, 2130969214, 2130969337, 2130969507, 2130969526, 2130969791,
            2130969792, 2130969836, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970026, 2130970027,
            2130970115, 2130970175, 2130970179, 2130970326, 2130970496};

    @NonNull
    public static final int[] attrSetA0 = new int[]{2130969145, 2130969186, 2130970333, 2130970505};

    @NonNull
    public static final int[] attrSetB0 = new int[]{2130969146, 2130969149, 2130969150, 2130969548, 2130969917, 2130970463};

    @NonNull
    public static final int[] attrSetC0 = new int[]{2130970248, 2130970467};

    @NonNull
    public static final int[] attrSetD0 = new int[]{2130969232, 2130969233, 2130969307, 2130970130, 2130970332, 2130970541};

    @NonNull
    public static final int[] attrSetE0 = new int[]{2130970015, 2130970016, 2130970017, 2130970018, 2130970019};

    @NonNull
    public static final int[] attrSetF0 = new int[]{2130968689, 2130968781, 2130969089, 2130970222, 2130970445};

    @NonNull
    public static final int[] attrSetG0 = new int[]{2130968782, 2130968786, 2130969090, 2130969335, 2130969497, 2130969929, 2130970049,
            2130970220, 2130970221, 2130970446};

    @NonNull
    public static final int[] attrSetH0 = new int[]{2130969161, 2130969364};

    /**
     * A single-value array. It is still an array, so callers index it as element 0.
     */
    @NonNull
    public static final int[] attrSetI0 = new int[]{2130968576};

    @NonNull
    public static final int[] attrSetJ0 = new int[]{2130969162};
}
